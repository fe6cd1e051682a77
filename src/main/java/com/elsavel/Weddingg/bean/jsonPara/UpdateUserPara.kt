package com.elsavel.Weddingg.bean.jsonPara

/**
 *   @desc:修改用户信息
 */

data class UpdateUserPara(
    val userId: String,
    val marryTime: String?,
    val sex: String?,
    val imgUrl: String?
)
