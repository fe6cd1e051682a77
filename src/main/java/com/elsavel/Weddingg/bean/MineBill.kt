/*
 * An immutable holder of four strings; money is kept as a String, not a number.
 */
package com.elsavel.Weddingg.bean

class MineBill(
    val type: String,
    val time: String,
    val way: String,
    val money: String
)
