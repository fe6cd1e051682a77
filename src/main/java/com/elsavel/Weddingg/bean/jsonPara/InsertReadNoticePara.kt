/*
 * Pairs a nullable snId with a required userId in one immutable value.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class InsertReadNoticePara(
    val snId: String?,
    val userId: String
)
