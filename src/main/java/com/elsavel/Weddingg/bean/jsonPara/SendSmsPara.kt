package com.elsavel.Weddingg.bean.jsonPara

//发送验证码 json 入参
data class SendSmsPara(val mobile: String, val type: String)
