/*
 * Of the four string fields, only pid may be null, and the other three are required.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class MarryCommentListPara(
    val isDel: String,
    val pid: String?,
    val status: String,
    val replyUserId:String
)
