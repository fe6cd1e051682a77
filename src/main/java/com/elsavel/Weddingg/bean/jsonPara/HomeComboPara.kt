/*
 * Holds goodsType and sellerCityId, and both are nullable, so either may be omitted.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class HomeComboPara(
    val goodsType: String?,
    val sellerCityId: String?
)
