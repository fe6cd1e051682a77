/*
 * Holds one cart line item with its prices and quantity, and derives whether it can be bought and
 * a display price prefixed with ￥. For goodsMold "1" the price is the platform price plus
 * followPrice for each unit above defaultNum. Any other mold is quantity times platform price.
 */
package com.elsavel.Weddingg.bean.mine

import com.elsavel.Weddingg.ui.utils.UtilsBigDecimal
import com.elsavel.wedding.util.StringUtil
import java.io.Serializable
import java.math.BigDecimal

data class CarTeamItem(
        val specName: String,
        val uscId: String,
        val isCanBuy: String,
        var goodsNum: Int = 1, // 数量
        var checked: Boolean = false, // 是否选中
        val specImg: String,
        val platformPrice: BigDecimal?,
        val goodsMold: String,
        val userShoppingCarDetailList: ArrayList<ShoppingCarDetail>,
        val followPrice: BigDecimal?,
        val defaultNum: Int,
        var isDel: String,
        val sellerId: String,
        val sellerName: String,
        val goodsId: String,
        val sgcsId: String
) : Serializable {
    /**
     * 是否有效
     */
    val isVaild: Boolean get() {
        return isCanBuy == "1"
    }

    /**
     * 显示价格
     */
    val showPrice: String get() {
        // Example for mold "1": platformPrice 100, defaultNum 2, goodsNum 5, followPrice 10 gives
        // 100 + 3 × 10 = 130; null prices count as 0.0 in these sums.
        var price: Double? = if (goodsMold == "1") {
            if (goodsNum > defaultNum) {
                // 折合后的价格 & 当前选择数量 超过默认量  超出部分产生额外费用 额外费用 = 超出数量 *跟进扣款
                val surplusPrice = UtilsBigDecimal.mul((goodsNum - defaultNum).toDouble(), followPrice?.toDouble() ?: 0.0)
                val mul = UtilsBigDecimal.add(platformPrice?.toDouble() ?: 0.0, surplusPrice)
                mul
            } else {
                // At or below defaultNum the quantity does not change the price, and the result is
                // null when platformPrice is null.
                platformPrice?.toDouble()
            }
        } else {
            val mul = UtilsBigDecimal.mul(goodsNum.toDouble(), platformPrice?.toDouble() ?: 0.0)
            mul
        }
        return "￥" + StringUtil.dealDecimalNoPoint(price)
    }
}
