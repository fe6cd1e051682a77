/*
 * Groups a login type and user name with nullable passWord, vcode and myCode strings.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class NewLoginPara(
    val loginType: String,
    val userName: String,
    val passWord: String?,
    val vcode: String?,
    val myCode: String?
)
