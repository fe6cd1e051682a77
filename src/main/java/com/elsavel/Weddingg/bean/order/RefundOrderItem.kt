/*
 * Holds one refund order summary with seller, amounts and creation time as strings, plus its
 * RefundOrderGood lines.
 */
package com.elsavel.Weddingg.bean.order

/**
 * Amounts are strings, so any arithmetic needs conversion first.
 */
data class RefundOrderItem(
    val rfId: String,
    val orderNo: String,
    val refundRemark: String,
    val refundStatus: String,
    val sellerName: String,
    val sellerLogo: String,
    val payAmount: String,
    val createTime: String,
        val refundAmount: String,
    val userOrderGoodsList: List<RefundOrderGood>,
    val userRefundAmount: String,
    val uosType: String,
    val uosOrderNo: String
)
