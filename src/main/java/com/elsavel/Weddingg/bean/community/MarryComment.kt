/*
 * A comment that nests its own type: both child lists hold further MarryComment entries, so one
 * comment carries its replies.
 */
package com.elsavel.Weddingg.bean.community

import java.util.ArrayList

/**
 * likes, isZan and isExpand are var so like and expanded state change in place; only isExpand may
 * be null.
 */
data class MarryComment(
    val content: String,
    val createTime: String,
    val replyUserHeadUrl: String,
    val replyUserNickName: String,
    var likes: Int,
    var isZan: String,//是否赞了
    val sysPostChildSideList: ArrayList<MarryComment>,//一级评论才有的
    val sysPostChildSideNextList: ArrayList<MarryComment>,//二级
    val userNickName: String,
    val userHeadUrl: String,
    var isExpand: String?,//判断是否是展开状态
    val cpId: String,
    val cspId: String,
    val cspnId: String,
    val source: String,
    val userId: String,
    val replySource: String,
    val replyUserId: String,

    )
