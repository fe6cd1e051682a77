package com.elsavel.Weddingg.bean.goods

/**
 *描述：商户运费免运费配置
 */
data class SellerExpress(
    val seFreight: String,
    val seFreeFreight: String
)
