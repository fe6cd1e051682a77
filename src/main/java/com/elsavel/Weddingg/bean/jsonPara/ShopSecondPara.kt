package com.elsavel.Weddingg.bean.jsonPara

//查找商家信息 json 入参
data class ShopSecondPara(val classId: String, val sellerCityId: String)
