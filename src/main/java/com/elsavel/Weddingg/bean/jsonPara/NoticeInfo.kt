/*
 * Holds a required user id and a snId that may be null.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class NoticeInfo(
    val userId: String,
    val snId: String?
)
