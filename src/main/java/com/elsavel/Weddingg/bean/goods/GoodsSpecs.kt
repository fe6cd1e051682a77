package com.elsavel.Weddingg.bean.goods

import java.io.Serializable
import java.math.BigDecimal

/**
 *描述：商品规格数据
 */

data class GoodsSpecs(
    val sgsId: String,
    val sellerId: String?,
    val goodsId: String,
    val specName: String,
    val specPrice: BigDecimal,
    var specNum: Int,
    val specImage: String
) : Serializable
