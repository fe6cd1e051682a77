package com.elsavel.wedding.bean.hotel

import java.io.Serializable
import java.math.BigDecimal

/**
 * 酒店/婚礼菜单
 */
data class HotelMenu(
    val bhmId: String,
    val bhmTransverseImg: String, // 横图
    val bhmMenuPrice: BigDecimal,
    val bhmMenuName: String,
    val bhmOrtherText: String, // 其他说明
    var isChecked: Boolean = false,

    val dishesList: List<HotelMenuDishes>,
    val bhmSellerId: String,
    var menuNum: Int = 1,
    val bhmMenuJson: String? = null
) : Serializable
