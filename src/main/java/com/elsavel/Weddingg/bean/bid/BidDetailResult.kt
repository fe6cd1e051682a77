/*
 * Holds one bid's detail, its winShop, the sysBidders shops and supplementList demands.
 */
package com.elsavel.Weddingg.bean.bid

data class BidDetailResult(
    val bidDetail: BidDetail,
    val winShop: BidShop,
    val sysBidders: ArrayList<BidShop>,
    val supplementList: ArrayList<BidAddDemand>
)
