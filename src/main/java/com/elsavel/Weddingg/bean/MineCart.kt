/*
 * Holds one cart line with a BigDecimal goodPrice; goodNum is the only field that can be
 * reassigned.
 */
package com.elsavel.Weddingg.bean

import java.math.BigDecimal

class MineCart(
    val id: Int,
    val isSelect: Boolean,
    val goodImage: String,
    val goodName: String,
    val goodSpecification: String,
    val goodPrice: BigDecimal,
    var goodNum: Int
)
