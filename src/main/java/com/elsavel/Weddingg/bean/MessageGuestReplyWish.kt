/*
 * Guest wish reply holding the name, wish text and creation time strings.
 */
package com.elsavel.Weddingg.bean

class MessageGuestReplyWish(val guestName: String, val wishText: String, val createTime: String)
