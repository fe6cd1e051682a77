package com.elsavel.Weddingg.bean.bid

import java.io.Serializable

/**
 * 竞价商家
 */
data class BidShop(
    val sellerId: String,
    val logoUrl: String,
    val sellerName: String,

    val sellerEvaluateStar  :Float,
    val biddingData :String,
    val classId :String,
    val bidderStatus   : String,
    val sbderId : String
) : Serializable
