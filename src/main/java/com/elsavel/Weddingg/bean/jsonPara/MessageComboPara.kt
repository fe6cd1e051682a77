/*
 * Both fields are nullable, so an instance with neither value set is still valid.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class MessageComboPara(
    val sellerId: String?,
    val goodsMold: String?
)
