/*
 * Immutable value of five non-null strings, with field-by-field equality and copy.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class UserRegisterPara(
        val userName: String,
        val vcode: String,
        val passWord: String,
        val confirmPassWord: String,
        val myCode: String
)
