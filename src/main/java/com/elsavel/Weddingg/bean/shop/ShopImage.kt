package com.elsavel.Weddingg.bean.shop

/**
 * @Desc: 商家图片
 */
data class ShopImage(
    val url: String,
    val type: String
)
