/*
 * Holds one coupon's id, its amounts as strings, an Int type with its text, and a time.
 */
package com.elsavel.Weddingg.bean

class Coupon(
    val id: Int,
    val money: String,
    val fullMoney: String,
    val type: Int,
    val typeText: String,
    val time: String,
    val shopImage: String
)
