/*
 * Requires goodsType but still allows sellerCityId to be null.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class HotThemePara(
    val goodsType: String,
    val sellerCityId: String?
)
