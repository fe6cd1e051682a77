package com.elsavel.Weddingg.bean.jsonPara

//三方授权 json 入参
data class ThreeAuthPara(val code: String, val type: String, val sourceType: String, val myCode: String?)
