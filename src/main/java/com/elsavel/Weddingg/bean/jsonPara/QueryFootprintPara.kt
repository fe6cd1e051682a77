package com.elsavel.Weddingg.bean.jsonPara

/**
 * 根据类型获取用户足迹
 */
data class QueryFootprintPara(
        val footType: String,
        val updateTime: String,
        val userId: String
)
