package com.elsavel.Weddingg.bean.jsonPara

/**
 * 查询收藏
 */
data class QueryCollectionPara(
        val collectType: String,
        val userId: String
)
