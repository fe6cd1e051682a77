/*
 * Holds bhSellerId and bhId, both non-null strings, compared field by field.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class HotelPlacePara(
    val bhSellerId: String,
    val bhId: String
)
