package com.elsavel.Weddingg.bean

/**
 * One of a seller's common questions, as listed by selectList.
 */
data class ConventionalQuestion(
    val content: String?
)
