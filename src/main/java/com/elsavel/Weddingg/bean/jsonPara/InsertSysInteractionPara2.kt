package com.elsavel.Weddingg.bean.jsonPara

import com.elsavel.Weddingg.bean.shop.SysMedia

/**
 * Same fields as InsertSysInteractionPara, plus nullable commentImgList and Int status and
 * starsLevel.
 */
data class InsertSysInteractionPara2(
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
    val cspnId: String,
    val commentImgList: List<SysMedia>?,
    val status: Int,
    val starsLevel: Int
)
