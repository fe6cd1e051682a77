/*
 * Same fields as AddPlanPara minus overTime; only userId may be null.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class AddPlanNoTimePara(
    val plansContent: String,
    val plansTime: String,
    val type: String,
    val status: String,
    val userId: String?
)
