/*
 * Holds user activity values as strings. Only onlineDuration, registrationID and userName may be
 * null.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class InsertUserActivePara(
    val onlineDuration: String?,
    val isLogin: String,
    val type: String,
    val registrationID: String?,
    val userName: String?,
    val userId: String,
    val endDuration: String
)
