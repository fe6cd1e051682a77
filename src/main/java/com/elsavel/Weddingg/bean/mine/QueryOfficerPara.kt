/*
 * Pairs a recId, which may be null, with a userId that may not.
 */
package com.elsavel.Weddingg.bean.mine

data class QueryOfficerPara(
        val recId: String?,
        val userId: String//用户id
)
