/*
 * Pairs a shop's display name with its seller identifier.
 */
package com.elsavel.wedding.bean.shop

data class ShopDetail(
    val shopName: String,
    val sellerId: String
)
