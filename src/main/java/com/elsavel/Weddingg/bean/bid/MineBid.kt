/*
 * Holds one bid summary: status, title, description, seller count, end time and sbId.
 */
package com.elsavel.Weddingg.bean.bid

data class MineBid(
    val biddingStatus: String,
    val title: String,
    val biddingDesc: String,
    val sellerNumber: Int,
    val statusDesc: String,
    val biddingEndTime: String,
    val sbId: String
)
