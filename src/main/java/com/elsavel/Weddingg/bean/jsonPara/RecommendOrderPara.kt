/*
 * Immutable holder for two non-null user ids; equality compares both.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class RecommendOrderPara(
        val recommendedUserId: String,    //  推荐人ID
        val userId: String    //  被推荐人ID
)
