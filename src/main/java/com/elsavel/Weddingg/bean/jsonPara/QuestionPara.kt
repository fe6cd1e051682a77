/*
 * Holds a groudId and a userName, both as non-null strings.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class QuestionPara (
    val groudId: String,
    val userName: String
)
