/*
 * Pairs a goodsId with a userId, and the type requires both to be present.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class GoodDetailPara(
    val goodsId: String,
    val userId: String
)
