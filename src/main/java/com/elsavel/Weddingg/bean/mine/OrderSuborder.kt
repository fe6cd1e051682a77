/*
 * Holds one suborder under a parent order; only the pay amount is a BigDecimal, and the refund
 * flag and times are strings.
 */
package com.elsavel.Weddingg.bean.mine

import java.math.BigDecimal

data class OrderSuborder(
        val uosId:String,
        val uosParentId:String,
        val uosType:String,
        val uosPayAmount:BigDecimal,
        val uosCreateTime:String,
        val uosIsRefund:String,
        val uosPayTime:String
        )
