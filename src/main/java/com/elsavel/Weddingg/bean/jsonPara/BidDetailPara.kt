/*
 * Immutable pair of userId and sbId strings, both required non-null.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class BidDetailPara(
        val userId: String,
        val sbId: String
)
