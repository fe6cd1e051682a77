package com.elsavel.Weddingg.bean.jsonPara

/**
 *   @desc: 修改密码参数
 */

data class UpdatePasswordPara(
    val userName: String,
    val vcode: String,
    val passWord: String,
    val confirmPassWord: String
)
