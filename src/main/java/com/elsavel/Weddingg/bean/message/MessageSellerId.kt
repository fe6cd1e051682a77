package com.elsavel.Weddingg.bean.message

/**
 * The seller behind a chat and its category; classId "12" is a hotel.
 */
data class MessageSellerId(
    val sellerId: String?,
    val classId: String?
)
