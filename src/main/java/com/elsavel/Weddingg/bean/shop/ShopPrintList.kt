/*
 * Pairs a list of ShopHomeWork items with a ShopHomeWorkClassification list.
 */
package com.elsavel.Weddingg.bean.shop

data class ShopPrintList(
    val sellerOpusList: List<ShopHomeWork>,
    val sellerOpusClassificationList: ArrayList<ShopHomeWorkClassification>,
)
