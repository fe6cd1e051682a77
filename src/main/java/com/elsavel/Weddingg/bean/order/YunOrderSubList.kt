/*
 * Holds one sub-record of an order as immutable values, with amount kept as a Double while
 * payAmount and every other field stay plain strings.
 */
package com.elsavel.Weddingg.bean.order

data class YunOrderSubList(
    val amount: Double,
    val createBy: String,
    val createTime: String,
    val logNo: String,
    val orderId: String,
    val orderNo: String,
    val payAmount: String,
    val payMode: String,
    val payType: String,
    val periods: String,
    val remark: String,
    val sellerId: String,
    val sid: String,
    val status: String,
    val tradeType: String,
    val type: String,
    val updateBy: String,
    val updateTime: String
)
