/*
 * Holds one refund flow entry, with every field kept as a non-null String.
 */
package com.elsavel.Weddingg.bean.order

data class RefundOrderFlow(
    val urfId: String,
    val refundNo: String,
    val nowStatus: String,
    val baseId: String,
    val refundRemark: String,
    val refundType: String,
    val sureTime: String
)
