/*
 * Groups refund fields for one order and user, plus a SysMedia list that stays mutable even though
 * the reference is val.
 */
package com.elsavel.Weddingg.bean.jsonPara

import com.elsavel.Weddingg.bean.shop.SysMedia

data class RefundOrderPara(
        val orderNo: String,
        val refundReasonId: String,
        val refundRemark: String,
        val refundStatus: String,
        val refundTypeId: String,
        val remark: String,
        val sysMediaList: MutableList<SysMedia>,
        val userId: String)
