/*
 * Wraps a single wsId string in a value-compared data class.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class SeatInfoPara(
    val wsId: String
)
