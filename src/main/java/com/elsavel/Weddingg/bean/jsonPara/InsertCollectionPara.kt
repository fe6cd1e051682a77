/*
 * Groups four required, non-null strings into one immutable value with generated equals, hashCode
 * and copy.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class InsertCollectionPara(
    val baseId:String,
    val collectType:String,
    val userId:String,
    val isDel:String
)
