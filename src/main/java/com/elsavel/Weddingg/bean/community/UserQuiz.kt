/*
 * Immutable record tying userHeadUrl and userNickName to one entry's mqContent and mqId.
 */
package com.elsavel.Weddingg.bean.community

data class UserQuiz(
    val userHeadUrl: String,
    val userNickName: String,
    val mqContent: String,
    val mqId: String
)
