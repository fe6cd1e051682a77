package com.elsavel.Weddingg.bean.goods

/**
 * 商品快递信息
 */
data class GoodsExpress(
    val seId: String,
    val seSellerId: String,
    val seFreight: Double,          // 快递费
    val seFreeFreight: Double       // 包邮线
)
