/*
 * Immutable holder for opusType, socId and sellerId, all non-null strings.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class SellerOpusPara(
    val opusType: String,
    val socId: String,//: 二级分类ID（影楼:1婚纱,2摄影，3摄像，4妆造,5跟妆，花艺:1花艺，酒店:0 其他）
    val sellerId: String
)
