/*
 * Bundles one collected entry with its seller's goods, works, counts and authentication as
 * read-only values; the price and the counts are kept as strings, not numbers.
 */
package com.elsavel.Weddingg.bean.mine

import com.elsavel.Weddingg.bean.combo.ShopHomeCombo
import com.elsavel.Weddingg.bean.shop.FirstCategoryShop
import com.elsavel.Weddingg.bean.shop.ShopHomeWork
import com.elsavel.Weddingg.bean.shop.ShopQualityAuthentication

/**
 * Only seller, scId and sellerQualityAuthentication accept null; both lists and every string are
 * declared non-null.
 */
data class Collection(
    val collectName: String,
    val baseId: String,
    val url: String,
    val price: String,
    val fangUrl: String,
    val seller: FirstCategoryShop?,
    val sellerGoods: List<ShopHomeCombo>,
    val scId: String?,
    val sellerOpusNum: String,
    val userEvaluateNum: String,
    val sellerCouponNum: String,
    val hengUrl: String,
    val sellerOpusList: List<ShopHomeWork>,
    val sellerQualityAuthentication: ShopQualityAuthentication?
)
