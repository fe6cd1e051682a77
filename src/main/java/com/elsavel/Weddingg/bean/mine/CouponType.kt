/*
 * Pairs a coupon type label with its class id, both kept as strings.
 */
package com.elsavel.Weddingg.bean.mine

data class CouponType(
    val type: String,
    val classId: String
)
