/*
 * Read-only value pairing the bid status and id with a cancellation reason; all three strings are
 * required.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class CancelBidPara(
        val biddingStatus: String,  //投标状态
        val sbId: String,//投标id
        val cancelReason: String // 取消原因
)
