/*
 * Groups six required string values, so the amount in wtotalAmount is kept as text rather than as
 * a number.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class InsertWithdrawPara(
    val wtype: String,
    val wbaseType: String,
    val wbaseId: String,
    val wtotalAmount: String,
    val vcode: String,
    val phone: String
)
