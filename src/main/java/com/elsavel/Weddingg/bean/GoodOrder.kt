/*
 * Holds one goods order with its GoodOrderGood list; its count and money are strings.
 */
package com.elsavel.Weddingg.bean

class GoodOrder(
    val id: Int,
    val orderId: String,
    val orderStatus: String,
    val goodList: List<GoodOrderGood>,
    val orderTime: String,
    val orderNum: String,
    val orderMoney: String
)
