/*
 * Holds one question record with its answers; userAnswerList may be null, and isUp is a String.
 */
package com.elsavel.Weddingg.bean.community

import java.util.ArrayList

data class MarryQuestion(
        val mqId:String,
        val title:String,
        val content:String,
        val isUp:String,
        val userAnswerList:ArrayList<MarryQuestionAnswer>?,
        val upReasons:String,
        val answerNumber:Int,
        val createTime:String

)
