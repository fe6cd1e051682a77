/*
 * Holds a required scType and scId, plus a parentId that may be null.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class MarryTopicListPara(
    val parentId: String?,
    val scType: String,
    val scId: String
)
