package com.elsavel.Weddingg.bean.order

/**
 * One page of UnionPay orders.
 */
data class YunOrderList(
    val hasNextPage: Boolean,
    val list: ArrayList<YunOrderList2>
)
