/*
 * Bundles five non-null strings, all required at construction, into one immutable value.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class InsertStatisticsPara(
    val classId: String,
    val deviceUniqueNo: String,
    val type: String,
    val userId: String,
    val equipType: String
)
