/*
 * Pairs a nullable sellerId with a nullable userId; either may be null.
 */
package com.elsavel.Weddingg.bean.json

data class PrivateNumPara(
    val sellerId:String?,
    val userId:String?
)
