package com.elsavel.Weddingg.bean.jsonPara

/**
 * 第三方登录
 */
data class OtherLoginPara(
        val aliId: String?,
        val alias: String,
        val bindType: String,
        val openid: String?,
        val type: String,
        val unionid: String?,
        val username : String,
        val vcode : String,
        val myCode: String?
)
