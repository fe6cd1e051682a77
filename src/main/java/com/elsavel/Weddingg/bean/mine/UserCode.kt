/*
 * Pairs a code string with its codeUrl, both required.
 */
package com.elsavel.Weddingg.bean.mine

data class UserCode(
    val codeUrl :String,
    val code: String
)
