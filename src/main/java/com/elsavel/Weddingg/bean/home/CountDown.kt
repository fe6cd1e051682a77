package com.elsavel.Weddingg.bean.home

/**
 * 功能：倒计时
 */
data class CountDown(
    val gregorianCalendar: String,
    val betweenDate: Int,
    val lunar: String
)
