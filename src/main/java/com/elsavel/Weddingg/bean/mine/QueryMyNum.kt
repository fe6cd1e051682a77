/*
 * Groups a user's counts as Ints and credit amounts as strings, plus a list of UserWithdraw
 * entries named topTen.
 */
package com.elsavel.Weddingg.bean.mine

data class QueryMyNum(
    val userCoupon: Int,
    val userCollection: Int,
    val userBrowsingFootprints: Int,
    val userSubscribe: Int,
    val availableCredits: String,
    val freezeCredits: String,
    val inviteesNumber: Int,
    val topTen: List<UserWithdraw>
)
