/*
 * Pairs a wsId with an isDel flag kept as a string, not a number.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class SeatDeletePara(
    val wsId: String,
    val isDel : String //0未删除 1是已删除,2假删除（APP端删除）
)
