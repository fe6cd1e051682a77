/*
 * Immutable holder of four required strings, with the equals, hashCode and copy that a data class
 * generates.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class InteractionPagePara(
    val isDel: String,
    val mold: String,
    val replyUserId: String,
    val userId: String
)
