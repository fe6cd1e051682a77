/*
 * Pairs a required code string with an optional myCode that accepts null.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class VerifyTokenPara(
        val code: String,
        val myCode: String?
)
