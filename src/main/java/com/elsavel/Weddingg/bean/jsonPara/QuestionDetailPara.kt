/*
 * Immutable pair of an mqId and a user id, compared by value.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class QuestionDetailPara(
    val mqId: String,
    val userId: String//:用户id
)
