package com.elsavel.Weddingg.bean.message

/**
 * Shop card payload.
 */
data class MessageCustomShop(
    val sellerId: String, // 商家ID
    val sellerLogoUrl: String?, // 商家logo
    val sellerName: String? // 商家名称
)
