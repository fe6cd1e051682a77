package com.elsavel.Weddingg.bean.community

/**
 * desc 帖子点赞评论
 */
data class MarryInteractCount(
    val isZanCount: Int,//点赞数量
    val commentCount: Int,//评论数量
)
