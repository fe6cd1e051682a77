package com.elsavel.Weddingg.bean.hotel

/**
 * 服务标签
 *
 * @property 服务参数 服务参数标记
 */
data class HotelService(
    val `服务参数`: HotelServiceFlag
)
