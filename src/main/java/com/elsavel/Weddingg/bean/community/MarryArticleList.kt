package com.elsavel.Weddingg.bean.community

/**
 * 说明: 文章 集合 列表 数据
 */

data class MarryArticleList(
    val list: java.util.ArrayList<Article>,
    val hasNextPage: Boolean,
)
