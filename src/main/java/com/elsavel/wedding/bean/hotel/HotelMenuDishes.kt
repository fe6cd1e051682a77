package com.elsavel.wedding.bean.hotel

import java.io.Serializable

// 婚宴菜品
data class HotelMenuDishes(
    val dishesId: String = "",
    val dishesType: Int = 1, // 类型
    val dishesList: ArrayList<HotelMenuDishes>? = arrayListOf(),
    val dishesName: String? = null, // 菜名
    val dishesImg: String? = null, // 菜图

    var type: Int = 0, // 菜类别
    var isChecked: Boolean = false,

    val sbhcdId: String? = null,
) : Serializable
