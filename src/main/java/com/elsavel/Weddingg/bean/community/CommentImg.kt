/*
 * Describes one media item with its URL, linked IDs, type and sort position.
 */
package com.elsavel.Weddingg.bean.community

data class CommentImg(
    val baseId: String,
    val createTime: String,
    val mediaId: String,
    val sort: Int,
    val type: String,
    val url: String
)
