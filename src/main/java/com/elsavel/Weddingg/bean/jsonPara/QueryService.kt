package com.elsavel.Weddingg.bean.jsonPara

/**
 * 查询服务集合
 */
data class QueryService(
        val sellerId: String?,
        val serviceType: String?,
        val userId: String
)
