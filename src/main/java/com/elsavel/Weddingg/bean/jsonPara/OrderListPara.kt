package com.elsavel.Weddingg.bean.jsonPara

/**
 * 订单列表
 */
data class OrderListPara(
        val uoUserId: String,
        val uodOrderType: String?,//订单类型
        val status: String?,//交易状态
        val uodIsDel: String,//是否屏蔽订单
        val rfId : String//订单归属
)
