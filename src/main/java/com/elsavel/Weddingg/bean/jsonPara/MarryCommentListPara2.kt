/*
 * Two non-null strings, and data class equality compares both of them.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class MarryCommentListPara2(
    val userId: String,//查询人的userId
    val baseId: String//父评论Id
)
