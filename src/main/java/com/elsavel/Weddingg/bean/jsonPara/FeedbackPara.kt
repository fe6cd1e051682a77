/*
 * Bundles content text with a userId, and neither may be null.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class FeedbackPara(
    val content: String,
    val userId: String
)
