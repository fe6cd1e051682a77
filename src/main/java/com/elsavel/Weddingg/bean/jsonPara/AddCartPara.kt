/*
 * Immutable value pairing a cart item's string ids with an integer goodsNum count.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class AddCartPara(
    val goodsNum: Int,
    val goodsId: String,
    val sellerId: String,
    val sgsId: String,
    val userId: String
)
