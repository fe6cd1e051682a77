/*
 * Holds one comment record as an immutable value: its text, optional images, like and reply
 * counts, star rating, and the content, source and author details of a reply.
 */
package com.elsavel.Weddingg.bean.community

/**
 * Only commentImgList may be null, so readers of the images must handle its absence. Flags such as
 * isDel and isRead are strings, while likes, replyCount and starsLevel are integers.
 */
data class PinJiaBean(
	val baseId: String,
	val commentContent: String, //评价
	val commentImgList: List<CommentImg>?,
	val cpId: String,
	val createTime: String,
	val createUser: String,
	val cspId: String,
	val cspnId: String,
	val interId: String,
	val isDel: String,
	val isRead: String,
	val level: String,
	val likes: Int,
	val mold: String,
	val otherId: String,
	val pid: String,
	val postContent: String,
	val postTitle: String,
	val remark: String,
	val replyContent: String, // 回复评论
	val replyCount: Int,
	val replyNextContent: String, //回复回复
	val replySource: String, //来源
	val replyUserHeadUrl: String, //回复头像
	val replyUserId: String, //回复用户id
	val replyUserNickName: String, //回复用户昵称
	val source: String,
	val starsLevel: Int,
	val status: String,
	val type: String,
	val updateTime: String,
	val updateUser: String,
	val userHeadUrl: String, //头像
	val userId: String,
	val userNickName: String //昵称
)
