/*
 * Immutable value pairing a UserInfo with a read-only list of BalanceOrder entries.
 */
package com.elsavel.Weddingg.bean.mine

import com.elsavel.Weddingg.bean.UserInfo

data class MineBalance(
    val balanceSubsidiary: List<BalanceOrder>,
    val user: UserInfo
)
