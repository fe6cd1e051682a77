package com.elsavel.Weddingg.bean.jsonPara

/**
 * Only otherId may be null; every other field must be supplied.
 */
data class InsertSysInteractionPara(
    val baseId: String,
    val content: String,
    val level: String,
    val mold: String,
    val otherId: String?,
    val replySource: String,
    val replyUserId: String,
    val source: String,
    val type: String,
    val userId: String,
    val cspnId: String
)
