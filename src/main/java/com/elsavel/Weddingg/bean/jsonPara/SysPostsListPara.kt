package com.elsavel.Weddingg.bean.jsonPara

//攻略贴子 json 入参
data class SysPostsListPara(
    val isDel: String, val status: String, val type: String,
    val replyUserId: String, val themeId: String?, val userId: String, val remark: String)
