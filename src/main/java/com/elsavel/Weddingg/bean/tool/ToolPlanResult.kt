/*
 * Holds one wedding plan result: the dates and status as strings, total and finished task counts,
 * and twelve lists of ToolPlanGroup, one per time window named by each field.
 */
package com.elsavel.Weddingg.bean.tool

/**
 * All properties are val, but each list is an ArrayList, so its contents can still be changed in
 * place. The data class equals and copy include every list.
 */
data class ToolPlanResult(
    val marryOverDate: String,
    val marryDate: String,
    val marryStatus: String,
    val marryTaskTotal: Int,    //婚礼事宜总数
    val marryOverTaskTotal: Int,
    val myTaskList: ArrayList<ToolPlanGroup>,
    val nineToTwelveList: ArrayList<ToolPlanGroup>,
    val sixToEightList: ArrayList<ToolPlanGroup>,
    val threeToFiveList: ArrayList<ToolPlanGroup>,
    val oneMonthList: ArrayList<ToolPlanGroup>,
    val twoWeekList: ArrayList<ToolPlanGroup>,
    val oneWeekList: ArrayList<ToolPlanGroup>,
    val oneDayList: ArrayList<ToolPlanGroup>,
    val toDayList: ArrayList<ToolPlanGroup>,
    val endOneDayList: ArrayList<ToolPlanGroup>,
    val endTwoDayList: ArrayList<ToolPlanGroup>,
    val endOneMonthList: ArrayList<ToolPlanGroup>
)
