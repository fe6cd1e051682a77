package com.elsavel.Weddingg.bean.jsonPara

/**
 * The goodsId and skuVo lists are required. Only cityName, sellerId and classId may be null.
 */
data class OrderCouponPara(
    val userId: String,//用户ID
    val goodsId: List<String>,//商品ID
    val cityName: String?,//城市名称（省份）
    val scoCouponType: String,//优惠券类型
    val scoCityId: String,//城市编码（省份）
    val skuVo: List<SkuVo>,//商品品牌分类
    val sellerId: String?,//商家id
    val classId: String?,//分类id
)
