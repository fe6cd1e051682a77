/*
 * Carries the same fields and keys as InsertSysInteractionPara, plus an optional media list and
 * two integer fields, all mapped through Gson annotations.
 */
package com.elsavel.Weddingg.bean.jsonPara

import com.elsavel.Weddingg.bean.shop.SysMedia
import com.google.gson.annotations.SerializedName

/**
 * The property rating goes out as "starsLevel" and recommendationType as "status". With Gson's
 * default settings, a null sysImageList or interId is left out of the JSON.
 */
data class InsertSysInteractionPara2(
    val baseId: String,
    val content: String,
    val level: String,
    @SerializedName("mold") val fromType: String,
    @SerializedName("otherId") val interId: String?,
    @SerializedName("replySource") val isAnonymous: String,
    @SerializedName("replyUserId") val userId: String,
    @SerializedName("source") val repliedToId: String,
    @SerializedName("type") val replyType: String,
    @SerializedName("userId") val repliedToUserId: String,
    @SerializedName("cspnId") val parentId: String,
    @SerializedName("commentImgList") val sysImageList: List<SysMedia>?,
    @SerializedName("status") val recommendationType: Int,
    @SerializedName("starsLevel") val rating: Int
)
