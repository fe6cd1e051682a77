/*
 * Names a list of ToolPlanGroup entries; finishNum and totalNum are stored counts that are not
 * computed from child.
 */
package com.elsavel.Weddingg.bean.tool

data class ToolPlan(
    val name: String,
    val child: ArrayList<ToolPlanGroup>,
    var finishNum: Int,
    var totalNum: Int
)
