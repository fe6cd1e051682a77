package com.elsavel.Weddingg.utils

/**
 * One slice of the budget pie: its name, amount and colour. PieChart.setData fills percentage with
 * the slice's share of all amounts, e.g. "11.00%".
 */
class PieData(
    val name: String,
    var value: Float,
    val color: Int
) {
    /**
     * Stays empty until PieChart.setData runs.
     */
    var percentage: String = ""
}
