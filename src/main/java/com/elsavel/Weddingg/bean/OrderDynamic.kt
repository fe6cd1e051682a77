/*
 * An immutable holder of six strings, including orderId and goodPrice.
 */
package com.elsavel.Weddingg.bean

class OrderDynamic(
    val time: String,
    val orderId: String,
    val orderStatus: String,
    val goodImage: String,
    val goodName: String,
    val goodPrice: String
)
