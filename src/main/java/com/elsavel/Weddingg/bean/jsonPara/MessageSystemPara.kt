/*
 * Requires receiveType, while userId may be null.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class MessageSystemPara(
    val receiveType: String,
    val userId: String?
)
