/*
 * Holds one community interaction record as immutable values; as a data class it gets equality,
 * hashCode, copy and toString built from every constructor property.
 */
package com.elsavel.Weddingg.bean.community

/**
 * Only replyCount may be null; every other property, likes included, is non-null, and createTime
 * stays a String.
 */
data class MarryInteraction(
    val baseId: String,
    val commentContent: String,
    val createTime: String,
    val replyUserNickName: String,
    val replyUserHeadUrl: String,
    val postTitle: String,
    val postContent: String,
    val userHeadUrl: String,
    val userNickName: String,
    val likes: Int,
    val replyCount: Int?,
    val type: String,
    val pid: String,
    val interId: String,
    val userId: String,
    val replyContent: String,
    val replyNextContent: String,
    val level: String,
    val cspId: String,
    val cspnId: String,
    val replySource: String,
   val source:String,
    val replyUserId:String,
    val cpId: String,
    val otherId: String
)
