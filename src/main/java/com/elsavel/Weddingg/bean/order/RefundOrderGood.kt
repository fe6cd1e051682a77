/*
 * Holds one goods line's image, name and paid price as strings.
 */
package com.elsavel.Weddingg.bean.order

data class RefundOrderGood(
        val goodsImg: String,
        val ogGoodsName: String,
        val ogPayPrice: String
)
