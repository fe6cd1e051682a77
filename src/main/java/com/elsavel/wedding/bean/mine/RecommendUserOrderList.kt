/*
 * Holds two order lists and three string balances, and formats each balance for display through
 * its own getter.
 */
package com.elsavel.wedding.bean.mine

import com.elsavel.Weddingg.ui.utils.StringUtil
import java.math.BigDecimal

data class RecommendUserOrderList(
    val userRecommendListVo: ArrayList<RecommendUserOrder>,
    val yunOrderList: ArrayList<YunOrder>,
    val totalAmount: String,
    val iceAmount: String,
    val availableAmount: String,
) {
    /**
     * A blank or whitespace-only totalAmount shows as "0" without parsing. Otherwise it is parsed
     * as a BigDecimal and formatted by StringUtil.dealDecimalNoPoint, so a non-numeric string
     * throws NumberFormatException.
     */
    fun getTotalAmountShow(): String {
        return if (totalAmount.isBlank()) {
            "0"
        } else {
            StringUtil.dealDecimalNoPoint(BigDecimal(totalAmount))
        }
    }

    /**
     * Same blank check and parsing as getTotalAmountShow, applied to iceAmount.
     */
    fun getIceAmountShow(): String {
        return if (iceAmount.isBlank()) {
            "0"
        } else {
            StringUtil.dealDecimalNoPoint(BigDecimal(iceAmount))
        }
    }

    /**
     * Same blank check and parsing again, applied to availableAmount.
     */
    fun getAvailableAmountShow(): String {
        return if (availableAmount.isBlank()) {
            "0"
        } else {
            StringUtil.dealDecimalNoPoint(BigDecimal(availableAmount))
        }
    }
}
