package com.elsavel.Weddingg.bean.jsonPara

/**
 * Doc：SKU 内部vo
 */
data class SkuVo(val skuId: String, val skuNum: Int, val skuPrice: String)
