/*
 * Holds one comment as plain data: its text and time, author and reply-target user details, like
 * count and state, two nested MarryComment lists, optional images and a star level.
 */
package com.elsavel.Weddingg.bean.community

import com.elsavel.Weddingg.bean.shop.SysMedia
import java.util.ArrayList

/**
 * Only likes, isZan and isExpand are var, so they can change on an existing instance, which also
 * changes its generated equals and hashCode.
 */
data class MarryComment2 (
    val content: String,
    val createTime: String,
    val replyUserHeadUrl: String,
    val replyUserNickName: String,
    var likes: Int,
    var isZan: String,
    val sysPostChildSideList: ArrayList<MarryComment>,
    val sysPostChildSideNextList: ArrayList<MarryComment>,
    val userNickName: String,
    val userHeadUrl: String,
    var isExpand: String?,
    val pid: String,
    val cpId: String,
    val cspId: String,
    val cspnId: String,
    val source: String,
    val userId: String,
    val replySource: String,
    val replyUserId: String,
    val commentImgList: ArrayList<SysMedia>?,
    val starsLevel: Int
)
