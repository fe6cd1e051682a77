/*
 * Holds a question's title, content and owner, its answer count as a String, good answers, and
 * ordinary answers.
 */
package com.elsavel.Weddingg.bean.community

import java.util.ArrayList

data class MarryDetail (
    val mqId: String,
    val title: String,
    val content: String,
    val answerNumber: String,
    val goodAnswerList: ArrayList<MarryQuestionAnswer>,
    val userId: String,
    val ordinaryAnswerList: MarryQuestionAnswerList
)
