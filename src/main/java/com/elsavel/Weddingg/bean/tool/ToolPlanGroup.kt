package com.elsavel.Weddingg.bean.tool

/**
 * The vars count in data-class equals and hashCode, so changing one changes the hash inside hashed
 * sets.
 */
data class ToolPlanGroup(
    val umpId: String,//计划id
    var status: String,// 状态
    var umpoId: String,//关联角色号
    var plansContent: String,//计划标题
    var plansTime: String,
    val type: String,// 来源类型
    var overTime: String,// 完成时间
    var isDel: String   //是否被删除
)
