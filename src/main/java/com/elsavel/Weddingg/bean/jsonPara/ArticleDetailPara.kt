/*
 * Holds replyUserId and a pid that, unlike replyUserId, may be null.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class ArticleDetailPara (
    val pid: String?,
    val replyUserId: String
)
