/*
 * Pairs a required goodsMold with a goodsType that may be null.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class MallGoodPara(
    val goodsMold: String,
    val goodsType: String?
)
