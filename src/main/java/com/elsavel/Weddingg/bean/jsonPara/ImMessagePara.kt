/*
 * Groups three required, non-null strings into one immutable value, compared field by field
 * through the generated equals.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class ImMessagePara(
    val groupId:String,
    val isSend:String,
    val type:String
)
