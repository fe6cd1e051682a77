/*
 * Holds one cart purchase entry: a goods spec, its seller, quantities and cart detail rows.
 */
package com.elsavel.Weddingg.common.js

import com.elsavel.Weddingg.bean.mine.ShoppingCarDetail
import java.math.BigDecimal

/**
 * Both prices may be null, so readers must handle an absent price.
 */
data class CarBuyVo(
    val goodsId: String,
    val specName: String,
    val specImg: String,
    val goodsMold: String,
    val platformPrice: BigDecimal?,
    val followPrice: BigDecimal?,
    val sellerId: String,
    val sellerName: String,
    val sgcsId: String,
    val goodsNum: Int,
    val defaultNum: Int,
    var userShoppingCarDetailList: ArrayList<ShoppingCarDetail>
)
