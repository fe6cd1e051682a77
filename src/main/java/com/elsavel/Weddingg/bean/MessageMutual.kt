/*
 * Comment record joining a user's head image and name, a good image, comment text and two times.
 */
package com.elsavel.Weddingg.bean

class MessageMutual(val userHeadImage: String, val userName: String, val createTime: String,
                    val goodImage: String, val commentText: String, val commentTime: String)
