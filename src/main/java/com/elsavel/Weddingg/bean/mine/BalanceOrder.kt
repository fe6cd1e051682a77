/*
 * One balance record, with its type, creation time, state and amount all kept as strings.
 */
package com.elsavel.Weddingg.bean.mine

data class BalanceOrder(
    val type: String,
    val createTime: String,
    val state: String,
    val amount: String
)
