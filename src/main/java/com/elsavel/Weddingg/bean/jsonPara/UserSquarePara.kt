/*
 * Holds two strings: isUp must be given, while isHost may be null.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class UserSquarePara(
        val isUp: String,
        val isHost: String?
)
