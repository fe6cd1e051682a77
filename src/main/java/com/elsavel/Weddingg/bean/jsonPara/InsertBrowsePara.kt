/*
 * Holds four strings as one value; toolType and inTime may be null, while type and userId must be
 * given.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class InsertBrowsePara(
    val type:String,
    val toolType:String?,
    val userId:String,
    val inTime:String?
)
