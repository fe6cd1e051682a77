package com.elsavel.Weddingg.bean.jsonPara

/**
 * Searches the seating tables by table name.
 */
data class SeatListPara(
    val seatsName: String
)
