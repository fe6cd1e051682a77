/*
 * Performs two-decimal money arithmetic with BigDecimal, rounding half up. It also computes a
 * commission from rates read through MmkvHelper. Each operation builds its BigDecimal from a
 * double and rounds to 2 places, and getCommission chains two of these before its own final
 * rounding.
 */
package com.elsavel.Weddingg.ui.utils

import com.elsavel.Weddingg.bean.index.CommonParamVo
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.wedding.util.StringUtil
import java.math.BigDecimal

object UtilsBigDecimal {

    /**
     * 乘法
     */
    fun mul(d1: Double, d2: Double): Double {
        // BigDecimal(double) uses the exact binary value, so mul(1.005, 1.0) gives 1.00, not 1.01.
        return BigDecimal(d1)
            .multiply(BigDecimal(d2))
            .setScale(2, BigDecimal.ROUND_HALF_UP)
            .toDouble()
    }

    /**
     * 加法
     */
    fun add(d1: Double, d2: Double): Double {
        return BigDecimal(d1)
            .add(BigDecimal(d2))
            .setScale(2, BigDecimal.ROUND_HALF_UP)
            .toDouble()
    }

    /**
     * 减法
     */
    fun sub(d1: Double, d2: Double): Double {
        return BigDecimal(d1)
            .subtract(BigDecimal(d2))
            .setScale(2, BigDecimal.ROUND_HALF_UP)
            .toDouble()
    }

    /**
     * 除法
     */
    fun div(d1: Double, d2: Double): Double {
        // A zero divisor makes divide throw ArithmeticException.
        return BigDecimal(d1)
            .divide(BigDecimal(d2), 2, BigDecimal.ROUND_HALF_UP)
            .setScale(2, BigDecimal.ROUND_HALF_UP)
            .toDouble()
    }
    fun formatDecimal(money: BigDecimal): String {
        return money.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
    }

    /**
     * 预估佣金=金额*用户佣金比例/100*(100-公司扣点)/100
     * @param money Double 需要计算的金额
     * @param count Int count位小数
     * @return String
     */
    fun getCommission(money: Double, count: Int): String {
        // Missing params make both rates 0, so the commission becomes 0.
        val proportion = MmkvHelper.getCommonParam()?.userProportion ?: 0
        val point = MmkvHelper.getCommonParam()?.taxPoint ?: 0
        // Example: money 200, proportion 10, point 6 gives 20.00, then 18.80. Each step has
        // already rounded to 2 places, so a count above 2 cannot bring back precision.
        var newMoney = mul(money, proportion / 100.0)
        newMoney = mul(newMoney, (100 - point) / 100.0)
        return StringUtil.dealDecimalNoPoint(BigDecimal(newMoney).setScale(count, BigDecimal.ROUND_HALF_UP))
    }
}
