/*
 * Seven non-null strings; amount and periods stay text, with no numeric check here.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class YinLianpayPara(
    val amount: String,
    val type: String,
    val payType: String,
    val sellerId: String,
    val periods: String,
    val payMode: String,
    val orderId: String
)
