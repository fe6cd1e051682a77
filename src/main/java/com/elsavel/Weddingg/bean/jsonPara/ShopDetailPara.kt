package com.elsavel.Weddingg.bean.jsonPara

//商家店铺详情 json 入参
data class ShopDetailPara(val sellerId: String?, val userId: String)
