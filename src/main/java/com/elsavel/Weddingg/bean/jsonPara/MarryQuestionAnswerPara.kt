/*
 * Bundles four required string fields into one immutable value object.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class MarryQuestionAnswerPara(
    val isOptimization: String,
    val isSelected: String,
    val mqId: String,
    val userId: String
)
