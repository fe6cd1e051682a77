package com.elsavel.Weddingg.bean.jsonPara

//查找商家信息 json 入参
data class ShopFourPara(val goodsType: String?, val sellerCityId: String, val comprehensive: String)
