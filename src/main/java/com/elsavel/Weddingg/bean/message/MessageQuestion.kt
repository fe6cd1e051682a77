package com.elsavel.Weddingg.bean.message

/**
 * One quick question a user can send to a seller.
 */
data class MessageQuestion(
    val content: String?
)
