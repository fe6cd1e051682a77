/*
 * Wraps one groupId string, which the type never allows to be null.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class EnterStorePara(
    val groupId: String
)
