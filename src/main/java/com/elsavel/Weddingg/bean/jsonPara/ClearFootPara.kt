/*
 * Pairs a user id with a footType string; both are required.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class ClearFootPara(
        val userId: String,
        val footType: String
)
