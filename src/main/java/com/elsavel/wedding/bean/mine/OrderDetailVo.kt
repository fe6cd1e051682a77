/*
 * Holds one order's detail fields and turns them into display strings through computed getters,
 * which are recomputed on every read. Status texts come from ComboOrderStatusEnum and
 * CarOrderStatusEnum lookups keyed on uodStatus. Money amounts are formatted by
 * StringUtil.dealDecimalNoPoint.
 */
package com.elsavel.wedding.bean.mine

import com.elsavel.Weddingg.bean.mine.OrderSuborder
import com.elsavel.Weddingg.bean.order.OrderGood
import com.elsavel.Weddingg.enumUtil.CarOrderStatusEnum
import com.elsavel.Weddingg.enumUtil.ComboOrderStatusEnum
import com.elsavel.wedding.enumUtil.OrderTypeEnum
import com.elsavel.wedding.util.StringUtil
import java.math.BigDecimal

data class OrderDetailVo(
    val uodTotal: BigDecimal,
    val uoId: String,
    val uodOrderId: String,
    val uodSellerId: String,
    val uoType: String,
    val uodId: String,
    val uoOrderNo: String,
    val uoUserName: String,
    val uoUserTel: String,
    val uoRemark: String?,
    val uodSellerName: String,
    val uodStatus: String,
    val uoCreateTime: String,
    val uodOrderType: String,
    val uoExpressAddress: String,
    val uodPayAmount: String,
    val userOrderGoodsVoList: ArrayList<OrderGood>,
    val expressAmount: String,
    val orderExpireTime: Long,
    val userOrderSuborderList: List<OrderSuborder>,
    val uodServiceTime: String,
    val uodDiscountPcAmount: BigDecimal?,
    val uodDiscountMcAmount: BigDecimal?,
    val uodDeposit: BigDecimal, //意向金
    val uodBalance: BigDecimal  //尾款
) {
    val showNameAndTel: String
        get() = "$uoUserName   $uoUserTel"
    val showTime: String
        get() = "用车时间：$uodServiceTime"
    val showRemark: String
        get() = "订单留言：${if (uoRemark?.trim().isNullOrBlank()) "无" else uoRemark}"
    val showPayType: String
        get() = if (uoType == OrderTypeEnum.Order3.code) "全款支付" else "意向金支付"
    val showPcAmount: String
        get() = "-￥${StringUtil.dealDecimalNoPoint(uodDiscountPcAmount ?: BigDecimal("0"))}"
    val showMcAmount: String
        get() = "-￥${StringUtil.dealDecimalNoPoint(uodDiscountMcAmount ?: BigDecimal("0"))}"
    val showOrderStatus: String
        get() = ComboOrderStatusEnum.getOrderDescByCode(uodStatus, uodOrderType)
    val showIntentionMoney: String
        get() = "￥${StringUtil.dealDecimalNoPoint(uodDeposit)}"
    val showUodBalance: String
        get() = "￥${StringUtil.dealDecimalNoPoint(uodBalance)}"
    val showTopRemark: String
        get() = CarOrderStatusEnum.getOrderDescByCode(uodStatus, orderExpireTime)
    val intentTextShow: String
        get() = "意向金：${
            if (uodStatus == CarOrderStatusEnum.Order1.code) {
                "待支付"
            } else {
                "已支付"
            }
        }"
    val leftTextShow: String
        get() {
            // When payEnd is true, the unpaid text is chosen, for statuses Order1 through Order4;
            // any other status code shows the balance as paid.
            val payEnd =
                (uodStatus == CarOrderStatusEnum.Order1.code) || uodStatus == CarOrderStatusEnum.Order2.code || uodStatus == CarOrderStatusEnum.Order3.code || uodStatus == CarOrderStatusEnum.Order4.code
            return "尾款：${
                if (payEnd) "待支付" else "已支付"
            }"
        }
}
