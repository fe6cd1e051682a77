package com.elsavel.Weddingg.bean.mine

/**
 * @Description 提现用户信息
 */
data class UserWithdraw(
    val nickname:String,
    val imgUrl:String,
    var totalAmount:String?
)
