/*
 * An immutable holder for one shop entry: name, a Boolean shopWuyou, a Float shopStar, a String
 * shopScore, an Int shopAuth, location, collectNum and three image strings.
 */
package com.elsavel.Weddingg.bean

class SelectedShopItem(
    val shopName: String,
    val shopWuyou: Boolean,
    val shopStar: Float,
    val shopScore: String,
    val shopAuth: Int,
    val shopLocation: String,
    val collectNum: String,
    val firstImage: String,
    val secondImage: String,
    val thirdImage: String
)
