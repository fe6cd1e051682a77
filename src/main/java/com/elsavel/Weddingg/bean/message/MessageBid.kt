/*
 * Immutable value of four non-null strings; createTime is kept as text, not parsed.
 */
package com.elsavel.Weddingg.bean.message

data class MessageBid(
    val noticeName: String,
    val noticeContent: String,
    val associationId: String,
    val createTime: String
)
