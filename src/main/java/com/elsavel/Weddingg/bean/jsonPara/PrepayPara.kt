package com.elsavel.Weddingg.bean.jsonPara

/**
 * 预存金额
 */
data class PrepayPara(
        val orderId: String,
        val payType: String
)
