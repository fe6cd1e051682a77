package com.elsavel.Weddingg.bean

/**
 * One budget item of the header grid: its name, its share as a percent text such as "11.00%",
 * and its colour.
 */
data class WeddingBudgetSectorEntity(
    val name: String,
    var value: String,
    val color: Int
)
