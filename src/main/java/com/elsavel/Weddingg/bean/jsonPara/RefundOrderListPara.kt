/*
 * Immutable, value-compared pair of a user id and a type string.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class RefundOrderListPara (
        val userId: String,
        val type: String
)
