package com.elsavel.Weddingg.bean.message

/**
 * All fields are non-null; isReceive here is a Boolean, unlike MessageCustomGift.
 */
data class MessageCustomCoupon(
    val cuponId: String, // 优惠券ID
    val isReceive: Boolean, // 是否领取
    val scoCut: Float, // 优惠金额
    val scoFull: Float, // 起步金额
    val scoTitle: String, // 优惠券名称
    val scoTypeName: String // 优惠券类型
)
