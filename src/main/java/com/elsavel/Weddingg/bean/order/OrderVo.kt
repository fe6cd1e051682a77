/*
 * Serializable record of one order, with seller, status, amount and express details, and its items
 * as a list of OrderGood.
 */
package com.elsavel.Weddingg.bean.order

import java.io.Serializable

/**
 * Status, time and amount are plain Strings.
 */
data class OrderVo(
    val uoId: String,
    val uodId: String,
    val uodOrderId: String,
    val uodSellerId: String,
    val uoUserName: String,
    val uodSellerName: String,
    val uodStatus: String,
    val uodCreateTime: String,
    val uodOrderType: String,
    val uodPayAmount: String,
    val userOrderGoodList: List<OrderGood>,
    val uodExpressNo: String,
    val uodExpressName: String
) : Serializable
