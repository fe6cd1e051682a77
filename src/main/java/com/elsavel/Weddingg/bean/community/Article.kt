/*
 * Holds one community post with its author, media, topic and comments; only likes and isZan are
 * var, so a like can update the post in place.
 */
package com.elsavel.Weddingg.bean.community

data class Article(
    val pid: String,
    val userHeadUrl: String,
    val userNickName: String,
    val createTime: String,
    val title: String,
    val content: String,
    val sysMediaList: ArrayList<String>?,
    val themeTitle: String,//话题
    val replyCount: Int,//评论
    var likes: Int,//点赞
    var isZan: String,//是否点赞
    val source: String,//资源
    val userId: String,
    val sysPostChildList: ArrayList<ArticleComment>?,
    val reason: String,
    val status: String,
    val type: String,
    val themeId: String,
)
