/*
 * Wraps one non-null groupId, the same single field EnterStorePara declares.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class GroupIdPara(
    val groupId: String
)
