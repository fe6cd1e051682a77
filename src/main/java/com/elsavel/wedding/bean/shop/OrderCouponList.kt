/*
 * Turns an order's coupon, deposit and price data into display strings for the total, the deposit,
 * the remaining balance, coupon hints and the commission. The selected coupon cuts are summed by
 * getCutMoney. The deposit comes from sellerDeposit, either as a fixed amount or as a percentage
 * of totalPrice. payType decides whether the payable amount is the discounted full price or only
 * the deposit. Every getter reads the current var fields, so changing totalPrice, payType or the
 * cuts changes later results.
 */
package com.elsavel.wedding.bean.shop

import com.elsavel.Weddingg.bean.ShopHomeCoupon
import com.elsavel.Weddingg.bean.goods.SellerExpress
import com.elsavel.Weddingg.bean.mine.SellerDeposit
import com.elsavel.Weddingg.bean.order.DefaultAddress
import com.elsavel.Weddingg.ui.utils.UtilsBigDecimal
import com.elsavel.wedding.util.StringUtil
import java.math.BigDecimal

data class OrderCouponList(
    val seFreight: Double,//商家配送同城运费
    val sellerExpress: SellerExpress,//商家配送方式
    val platformSysCoupon: ArrayList<ShopHomeCoupon>,//平台券
    val sellerSysCoupon: ArrayList<ShopHomeCoupon>,//商家券
    val userTel: String,//电话
    val userName: String,//姓名
    val isBestSellerSysCoupon: ShopHomeCoupon,//最大金额商家券
    val isBestPlatformSysCoupon: ShopHomeCoupon,//最大金额平台券
    val userMarryDate: String,//结婚日期
    val defaultAddress: DefaultAddress,//默认地址
    val sellerDeposit: SellerDeposit?,//定金

    var totalPrice: BigDecimal,//总价
    var sellerName: String,
    var payType: String = "1",//支付方式
    var sellerScoCut: BigDecimal?,//选中的商家券减免金额
    var platformScoCut: BigDecimal?//选中的平台券减免金额
) {

    /**
     * JvmName keeps these functions from clashing on the JVM with the getters generated for the
     * properties of the same name.
     */
    @JvmName("bestSellerSysCoupon") fun isBestSellerSysCoupon() = isBestSellerSysCoupon
    @JvmName("bestPlatformSysCoupon") fun isBestPlatformSysCoupon() = isBestPlatformSysCoupon

    //券减免的总价
    private fun getCutMoney(): Double {
        // A null cut adds nothing, so a seller cut of 20 with no platform cut gives 20.0.
        var cutMoney = 0.0

        if (sellerScoCut != null)
            cutMoney = UtilsBigDecimal.add(cutMoney, sellerScoCut?.toDouble() ?: 0.0)

        if (platformScoCut != null)
            cutMoney = UtilsBigDecimal.add(cutMoney, platformScoCut?.toDouble() ?: 0.0)

        return cutMoney
    }

    fun getShowTotalPrice(): String {
        return "￥" + StringUtil.dealDecimalNoPoint(totalPrice)
    }

    private fun getIntentionMoney(): String {
        // With depositType "2" the deposit value is used as is. Otherwise it is a percentage: a
        // deposit of 10 on a totalPrice of 500 gives 500*10/100 = 50.
        return if (sellerDeposit == null) "0" else
            (if (sellerDeposit.depositType == "2")
                StringUtil.dealDecimalNoPoint(sellerDeposit.deposit ?: 0.0)
            else
                StringUtil.dealDecimalNoPoint(
                    UtilsBigDecimal.div(
                        UtilsBigDecimal.mul(
                            sellerDeposit.deposit ?: 0.0,
                            totalPrice.toDouble()
                        ), 100.0
                    )
                ))
    }

    fun getShowIntentionMoney(): String {
        return "需先付${getIntentionMoney()}元"
    }

    fun getShowIntentionMoneyUnit(): String {
        return "￥" + getIntentionMoney()
    }

    fun getShowLeftMoney(): String {
        // The remaining amount is the total minus the deposit minus the cuts, floored at zero, so
        // 500 − 50 − 30 gives 420. The deposit is parsed back from its formatted string.
        val leftPrice = UtilsBigDecimal.sub(
            UtilsBigDecimal.sub(
                totalPrice.toDouble(),
                getIntentionMoney().toDouble()
            ), getCutMoney()
        ).run {
            if (this < 0.0) 0.0 else this
        }
        return "￥" + StringUtil.dealDecimalNoPoint(leftPrice)
    }

    fun getShowSellerCouponNum(): String {
        // A best coupon without scoId makes this show how many coupons can be picked; otherwise it
        // shows the selected seller cut.
        return if (isBestSellerSysCoupon.scoId == null)
        //没有最大金额的商家券，代表有可选的商家券
            sellerSysCoupon.size.toString() + "张券可选" else
            "-￥" + StringUtil.dealDecimalNoPoint(sellerScoCut)
    }

    fun getShowPlatformCouponNum(): String {
        return if (isBestPlatformSysCoupon.scoId == null)
        //没有最大金额的平台券，代表有可选的平台券
            platformSysCoupon.size.toString() + "张券可选" else
            "-￥" + StringUtil.dealDecimalNoPoint(platformScoCut)
    }

    private fun getAllActuallyPrice(): Double {
        val minus = UtilsBigDecimal.sub(totalPrice.toDouble(), getCutMoney())
        return if (minus < 0.0) 0.0 else minus
    }

    //实际价格
    fun getActuallyPrice(): String {
        // With payType "3" the total minus the cuts is shown; any other payType shows the deposit.
        return if (payType == "3") {
            "￥" + StringUtil.dealDecimalNoPoint(getAllActuallyPrice())
        } else {
            getShowIntentionMoneyUnit()
        }
    }

    fun getShowCommission(): String {
        // The commission base follows the same payType choice as getActuallyPrice.
        val price = if (payType == "3")
            getAllActuallyPrice() else getIntentionMoney().toDouble()
        return "(支付立返约￥" + UtilsBigDecimal.getCommission(price, 2) + ")"
    }
}
