package com.elsavel.Weddingg.bean.bid

/**
 * 竞价成功案例
 */
data class BidExampleList(
    val list: ArrayList<BidDetail>,
    val hasNextPage: Boolean
)
