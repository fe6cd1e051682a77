/*
 * Serializable holder for one ordered item, with its name, pay price, quantity, chosen spec and a
 * list of ShoppingCarDetail entries.
 */
package com.elsavel.Weddingg.bean.order

import com.elsavel.Weddingg.bean.goods.GoodsSpecs
import com.elsavel.Weddingg.bean.mine.ShoppingCarDetail
import java.io.Serializable
import java.math.BigDecimal
import java.util.ArrayList

/**
 * ogPayPrice is a BigDecimal, but ogTotal is a String, so the total must be parsed before doing
 * arithmetic with it.
 */
data class OrderGood(
    val goodsImg: String,
    val ogGoodsName: String,
    val ogPayPrice: BigDecimal,
    val ogGoodsId: String,
    val ogGoodsType: String,
    val ogGoodsNum: Int,
    val specImage: String,
    val ogTotal: String,
    val ogGoodsMenuName: String,
    val sellerGoodsSpecs: GoodsSpecs,
    val specName: String,
    val goodsId: String,
    val goodsMold: String,
    val userOrderCarSpecList: ArrayList<ShoppingCarDetail>,
): Serializable
