/*
 * Holds the values for one interaction record. Gson reads and writes most of them under the JSON
 * key in its annotation rather than under the Kotlin property name.
 */
package com.elsavel.Weddingg.bean.jsonPara

import com.google.gson.annotations.SerializedName

/**
 * The keys cross over: the property userId is written as "replyUserId", and repliedToUserId is
 * written as "userId".
 */
data class InsertSysInteractionPara(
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
    @SerializedName("cspnId") val parentId: String
)
