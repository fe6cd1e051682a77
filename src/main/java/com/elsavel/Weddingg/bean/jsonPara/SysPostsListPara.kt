package com.elsavel.Weddingg.bean.jsonPara

import com.google.gson.annotations.SerializedName

//攻略贴子 json 入参
data class SysPostsListPara(
    @SerializedName("isDel") val coFlag: String, @SerializedName("status") val source: String, @SerializedName("type") val remarks: String,
    @SerializedName("replyUserId") val operatorUserId: String, @SerializedName("themeId") val contentThemesId: String?, val userId: String, @SerializedName("remark") val type: String)
