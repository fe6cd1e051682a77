/*
 * Pairs a RecommendUserOrder list with totalAmount and iceAmount, both strings.
 */
package com.elsavel.Weddingg.bean.mine

data class RecommendUserOrderList(
    val userRecommendListVo: List<RecommendUserOrder>,
    val totalAmount: String,
    val iceAmount: String
)
