/*
 * Holds a coupon good whose image is an Int and whose money is a Double.
 */
package com.elsavel.Weddingg.bean

class CouponGood(
    val goodsImage: Int,
    val goodsName: String,
    val firstIcon: String,
    val secondIcon: String,
    val money: Double,
    val collectNum: Int
)
