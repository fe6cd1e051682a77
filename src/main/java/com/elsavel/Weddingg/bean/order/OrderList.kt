/*
 * One page of orders, plus a flag saying whether more pages follow.
 */
package com.elsavel.Weddingg.bean.order

data class OrderList(
    val list: MutableList<OrderVo>,
    val hasNextPage: Boolean
)
