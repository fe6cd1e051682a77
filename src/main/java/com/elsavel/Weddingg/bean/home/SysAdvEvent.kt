/*
 * Holds one clickable advertising entry with its seller, link and icon. Being Serializable, it can
 * be passed whole. The fields from searchKey onward default to null when they are omitted.
 */
package com.elsavel.Weddingg.bean.home

import java.io.Serializable

data class SysAdvEvent(
    val eventClickId: String,
    val eventClickName: String,
    val eventSellerId: String,
    val url: String,
    val iconName: String,
    val sellerName: String,
    val searchKey: String? = null,
    val classId: String? = null,
    val goodsVersion: String? = null,
    val sellerId: String? = null,
    val type: String? = null,
    val hotelPayType: String? = null//酒店付款类型
) : Serializable
