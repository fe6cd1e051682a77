/*
 * Holds one goods line: id, count and price, plus optional menu, remark and dish ids.
 */
package com.elsavel.Weddingg.bean.json

import java.util.ArrayList

/**
 * Optional fields default to null, so a caller can pass only goodsId, goodsNum and goodsPrice; the
 * price is kept as text.
 */
data class ByGoodsVos(val goodsId: String?,
                      val goodsMenuId: String?=null,
                      val goodsMenuName: String?=null,
                      val goodsNum: Int,
                      val goodsRemark: String?=null,
                      val goodsPrice: String?,
                      val goodsComDishesId: List<String>?=null)
