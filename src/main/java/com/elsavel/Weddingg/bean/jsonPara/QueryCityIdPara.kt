package com.elsavel.Weddingg.bean.jsonPara

/**
 * 查询城市ID
 */
data class QueryCityIdPara(
        val cityName: String
)
