/*
 * Plan entry values including overTime; userId is the only nullable field.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class AddPlanPara(
    val plansContent: String,
    val plansTime: String,
    val type: String,
    val status: String,
    val overTime: String,
    val userId: String?
)
