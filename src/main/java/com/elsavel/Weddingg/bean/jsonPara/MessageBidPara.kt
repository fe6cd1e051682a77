/*
 * Two required strings, and copy() can change noticeType while keeping the same baseId.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class MessageBidPara(
    val baseId: String,//喜帖id
    val noticeType: String//消息类型
)
