/*
 * Holds one order record's amounts, fees, payment and status strings, and an optional list of
 * sub-entries as a data class, so equality, copy and toString come from these constructor
 * properties.
 */
package com.elsavel.Weddingg.bean.order

/**
 * Every property except yunOrderSubList is non-nullable, and finalStatus is typed Any, so it takes
 * a value of any type but never null.
 */
data class YunOrderList2(
    val amount: Double,
    val appPayRequest: String,
    val counterUrl: String,
    val bankFree: Double,
    val buisnessFree: Double,
    val cid: String,
    val classId: String,
    val createBy: String,
    val createTime: String,
    val finalStatus: Any,
    val isDel: String,
    val orderId: String,
    val payAmount: Double,
    val periods: Int,
    val platformFree: Double,
    val recommerFree: Double,
    val recommerId: String,
    val refundOrderId: String,
    val remark: String,
    val sellerId: String,
    val sellerName: String,
    val separateNo: String,
    val status: String,
    val subStatus: String,
    val yunOrderSubList: List<YunOrderSubList>?,
    val subStr: String,
    val tradeType: String,
    val type: String,
    val updateBy: String,
    val updateTime: String,
    val userFree: Double,
    val userId: String,
    val waterNo: String,
    val payMode: String
)
