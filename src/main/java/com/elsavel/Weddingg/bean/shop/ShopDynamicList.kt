/*
 * Pairs a seller with that seller's list of dynamic posts.
 */
package com.elsavel.Weddingg.bean.shop

data class ShopDynamicList(
    val seller: FirstCategoryShop,
    val sellerDynamicList: List<ShopDynamic>
)
