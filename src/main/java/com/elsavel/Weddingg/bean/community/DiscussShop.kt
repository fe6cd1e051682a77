/*
 * Immutable data class pairing a seller's name and head URL with ids.
 */
package com.elsavel.Weddingg.bean.community

data class DiscussShop(
    val sellerHeadUrl: String,
    val sellerName: String,
    val uaCount: Int,
    val classId: String,
    val sellerId: String,
)
