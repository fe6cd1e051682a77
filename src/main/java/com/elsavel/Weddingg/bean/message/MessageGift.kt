package com.elsavel.Weddingg.bean.message

/**
 * The seller's reception gift for the user; isReceive "2" means not yet received.
 */
data class MessageGift(
    val arrivalGift: String?, // 到店礼
    val consultingStar: String?, // 咨询项目昵称
    val isReceive: String? // 是否领取
)
