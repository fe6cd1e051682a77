/*
 * Holds five strings as one value; baseId and sellerId may be null, but footType, userId and
 * lastTime may not.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class InsertFootprintPara(
    val baseId:String?,
    val footType:String,
    val userId:String,
    val sellerId:String?,
    val lastTime:String
)
