/*
 * Holds one refund's status, amounts and remarks as strings, plus its SysMedia list and
 * RefundOrderFlow entries.
 */
package com.elsavel.Weddingg.bean.order

import com.elsavel.Weddingg.bean.shop.SysMedia

data class RefundOrderDetail(
    val refundStatus: String,
    val refundAmount: String,
    val refundRemark: String,
    val remark: String,
    val sysMediaList: List<SysMedia>,
    val userRefundFlowList: List<RefundOrderFlow>,
    val userRefundAmount: String
)
