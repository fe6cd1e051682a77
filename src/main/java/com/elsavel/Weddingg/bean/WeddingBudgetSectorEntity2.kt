package com.elsavel.Weddingg.bean

/**
 * One budget item of the amount lists: its icon resource, its name and its amount as text.
 */
data class WeddingBudgetSectorEntity2(
    val img: Int,
    val text: String,
    var money: String
)
