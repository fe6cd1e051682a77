package com.elsavel.Weddingg.bean.jsonPara

/**
 * 出价
 */
data class PayBiddingPara(
        val orderId: String,
        val payType: String,
        val uoId: String
)
