package com.elsavel.Weddingg.bean

import java.io.Serializable

/**
 * 套餐分类
 */
data class ComboCategory(
    val parentName: String,
    val scId: String,
    val icon: String,
    val sysClassificationList: List<ComboCategory>?,
    val remark: String,
    val level: Int
) : Serializable
