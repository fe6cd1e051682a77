/*
 * Holds a collected shop's display data: a Float star and a String score, integer counts, and a
 * nested CollectShopCombo list.
 */
package com.elsavel.Weddingg.bean

class CollectShop(
    val id: Int,
    val shopImage: String,
    val shopWuyou: Boolean,
    val shopName: String,
    val shopStar: Float,
    val shopScore: String,
    val verifyIcon: Int,
    val shopLocation: String,
    val shopWorkNum: Int,
    val shopPositiveNum: Int,
    val shopCouponNum: Int,
    val collectShopComboList: List<CollectShopCombo>
)
