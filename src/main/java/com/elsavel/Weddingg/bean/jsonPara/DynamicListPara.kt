/*
 * Pairs sdySellerId with sdyId, and either one may be null.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class DynamicListPara(
    val sdySellerId: String?,
    val sdyId: String?
)
