/*
 * Holds two required strings: scId and a seller city id.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class OpusListPara(
    val scId: String,
    val sellerCityId: String
)
