/*
 * Groups three required, non-null strings into one immutable value object.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class HotelSchedulePara(
    val unSubscribeTime:String,
    val packageId:String,
    val sellerId:String,
)
