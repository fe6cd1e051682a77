/*
 * Describes one recommended user, with the available amount and creation time held as strings.
 */
package com.elsavel.Weddingg.bean.mine

data class RecommendUser(
        val userId: String,
        val name: String,
        val imgUrl: String,
        val availableAmount: String,
        val createTime: String
)
