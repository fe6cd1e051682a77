/*
 * Holds title, content, an optional paId and a userId that callers may reassign after
 * construction.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class InsertQuestionPara(
    val title: String,
    val content: String,
    val paId: String?,
    var userId: String
)
