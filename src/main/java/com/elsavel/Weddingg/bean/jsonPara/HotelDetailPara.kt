/*
 * Pairs a required bhSellerId with a required userId, both as strings.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class HotelDetailPara(
    val bhSellerId: String,
    val userId: String
)
