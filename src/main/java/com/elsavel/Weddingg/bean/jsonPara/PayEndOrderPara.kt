package com.elsavel.Weddingg.bean.jsonPara

/**
 * 竞价结束后支付
 */
data class PayEndOrderPara(
        val orderId: String,
        val payType: String
)
