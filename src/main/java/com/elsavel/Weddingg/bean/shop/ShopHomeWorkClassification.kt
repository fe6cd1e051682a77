package com.elsavel.Weddingg.bean.shop

/**
 * @Desc: 商家作品分类
 */
data class ShopHomeWorkClassification(
    val socId: String,
    val opusClassName: String,
    val sellerId: String
)
