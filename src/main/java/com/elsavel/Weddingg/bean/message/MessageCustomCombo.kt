package com.elsavel.Weddingg.bean.message

/**
 * Every field is nullable; goodsActivePrice as a Float is subject to binary rounding.
 */
data class MessageCustomCombo(
    val goodsActivePrice: Float?,//商品信息价格
    val goodsId: String?,//商品ID
    val goodsName: String?,//商品信息名称
    val goodsUrl: String?,//商品信息图片地址
    val classId: String?,//分类ID
    val goodsVersion: String?//商品版本号
)
