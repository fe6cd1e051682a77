/*
 * Pairs a required receive-type string with a required user id.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class NoReadCountPara(
    val receiveType: String,
    val userId: String
)
