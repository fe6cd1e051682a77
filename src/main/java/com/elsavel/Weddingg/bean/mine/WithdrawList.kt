package com.elsavel.Weddingg.bean.mine

/**
 * @Description 提现记录列表
 */
data class WithdrawList(
    val list:ArrayList<Withdraw>,
    val hasNextPage:Boolean
)
