/*
 * Holds one combo order, in which every field except the Int id is a String.
 */
package com.elsavel.Weddingg.bean

class ComboOrder(
    val id: Int,
    val orderId: String,
    val orderStatus: String,
    val shopName: String,
    val comboImage: String,
    val comboName: String,
    val comboPrice: String,
    val orderTime: String,
    val orderMoney: String
)
