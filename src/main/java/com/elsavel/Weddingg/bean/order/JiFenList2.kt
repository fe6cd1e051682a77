package com.elsavel.Weddingg.bean.order

/**
 * One points record; type 1 is a deduction, any other type a gain.
 */
data class JiFenList2(
    val type: Int,
    val points: Int,
    val orderId: String?,
    val createTime: String?,
    val userId: String?
)
