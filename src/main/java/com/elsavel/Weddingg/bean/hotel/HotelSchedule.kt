package com.elsavel.Weddingg.bean.hotel

/**
 * 档期表
 *
 * @property afternoonType 下午档期
 * @property subscribeType 当天档期
 */
data class HotelSchedule(
    val subscribeType: String,
    val afternoonType: String
)
