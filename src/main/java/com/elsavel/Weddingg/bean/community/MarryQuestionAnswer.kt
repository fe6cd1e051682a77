/*
 * Holds one answer's author, content, flags and like state.
 */
package com.elsavel.Weddingg.bean.community

/**
 * Only isZan and laudNumber are var, so a like can update the item in place.
 */
data class MarryQuestionAnswer(
        val uaId: String,
        val imgUrl: String,
        val nickname: String,
        val createTime: String,
        val answerContent: String,
        val isOptimization: String,
        val isSelected: String,
        val source: String,
        /**
         * 点赞状态
         */
        var isZan: String,
        var laudNumber: Int, // 点赞数量

        val baseId: String
)
