/*
 * Holds one reply's author nickname and text, as listed in Article.sysPostChildList.
 */
package com.elsavel.Weddingg.bean.community

data class ArticleComment(
    val userNickName: String,
    val content: String,
)
