package com.elsavel.Weddingg.bean.message

/**
 * Every field is nullable; isReceive is a String here, not a Boolean.
 */
data class MessageCustomGift(
    val arrivalGift: String?, // 到店礼
    val consultingStar: String?, // 咨询项目昵称
    val cdUserName: String?, // 预约人姓名
    val cdUserTel: String?, // 预约人电话
    val cdAppointmentTime: String?, // 预约时间
    val isReceive: String? // 是否领取
)
