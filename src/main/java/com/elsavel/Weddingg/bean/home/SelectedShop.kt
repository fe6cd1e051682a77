package com.elsavel.Weddingg.bean.home

/**
 * 功能：精选兑换好货
 */
data class SelectedShop(
    val eventClickId: String,
    val eventSellerId: String,
    val sellerName: String,
    val url: String?
)
