/*
 * Immutable value of three non-null strings: text, url and goodsId.
 */
package com.elsavel.Weddingg.bean.message

data class MessageCombo(
    val text: String,
    val url: String,
    val goodsId: String
)
