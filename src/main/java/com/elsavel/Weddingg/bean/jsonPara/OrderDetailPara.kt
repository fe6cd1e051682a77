package com.elsavel.Weddingg.bean.jsonPara

import java.io.Serializable

/**
 * 订单详情参数
 */
data class OrderDetailPara(
    val uoId: String,
    val uodOrderType: String,
    val uoUserId: String
) : Serializable
