package com.elsavel.Weddingg.bean.jsonPara

//查找商家信息 json 入参
data class ShopVideoPara(val type: String, val sellerId: String)
