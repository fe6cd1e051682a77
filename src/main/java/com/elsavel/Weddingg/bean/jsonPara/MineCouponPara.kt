/*
 * Immutable parameter object holding a user id and a nullable integer status.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class MineCouponPara(
    val userId: String,
    val status: Int?,
)
