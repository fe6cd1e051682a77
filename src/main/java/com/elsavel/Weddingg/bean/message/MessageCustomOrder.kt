package com.elsavel.Weddingg.bean.message

/**
 * Order card payload: orderId is shown, uoId and orderType open the order detail.
 */
data class MessageCustomOrder(
    val orderId: String, // 订单编号
    val uoId: String, // 订单ID
    val orderType: String // 订单类型
)
