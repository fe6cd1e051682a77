package com.elsavel.Weddingg.bean.message

/**
 * Number of system notices the user has not read.
 */
data class MessageNoRead(
    val notReadCount: Int
)
