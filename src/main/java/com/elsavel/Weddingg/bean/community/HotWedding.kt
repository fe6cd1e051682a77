/*
 * Immutable seller record with text content; uaCount is a String here.
 */
package com.elsavel.Weddingg.bean.community

data class HotWedding(
    val sellerName: String,
    val sellerHeadUrl: String,
    val uaCount: String,
    val mqContent: String,
    val uaContent: String,
    val mqId: String,
)
