/*
 * Gathers one bid's full data: its text fields, its media, a single BidShop in sysBidders
 * alongside a BidShop list, and the BidAddDemand supplements.
 */
package com.elsavel.Weddingg.bean.bid

import com.elsavel.Weddingg.bean.shop.SysMedia

/**
 * Budget, bond, status and times are all kept as String, so a caller must parse any numeric or
 * date value itself.
 */
data class BidDetail(
        val title: String,
        val imgUrl: String,
        val nickname: String,
        val orderNo: String,
        val createTime: String,
        val budget: String,
        val biddingDesc: String,
        val sbId: String,
        val cityName: String,
        val mediaList: ArrayList<SysMedia>,
        val bondMoney: String,
        val biddingStatus: String,
        val biddingEndTime: String,
        val statusDesc: String,
        val sysBidders: BidShop,
        val biddersList: ArrayList<BidShop>,
        val cancelReason: String,
        val supplementList: ArrayList<BidAddDemand>,
        val phone: String,
)
