package com.elsavel.Weddingg.bean

import com.elsavel.Weddingg.bean.combo.ShopHomeCombo

/**
 * desc   : 套餐列表
 */
data class ShopHomeComboList(
    val hasNextPage: Boolean,
    val list: ArrayList<ShopHomeCombo>
)
