/*
 * Gathers one shop's detail data in a single immutable value: the seller record, evaluations, a
 * user collection record, goods lists, works with their classifications, coupons, worry-free and
 * promise labels, and a dynamic entry.
 */
package com.elsavel.Weddingg.bean.shop

import com.elsavel.Weddingg.bean.ShopHomeCoupon
import com.elsavel.Weddingg.bean.ShopHomeEvaluate
import com.elsavel.Weddingg.bean.combo.ShopHomeCombo
import com.elsavel.Weddingg.bean.goods.PromiseLabelAutherntication
import com.elsavel.Weddingg.bean.mine.UserCollection

/**
 * Only userEvaluateList, userCollection and sellingSellerGoodsList may be null, so readers must
 * null-check those three. Some lists are mutable ArrayLists and others read-only Lists.
 */
data class ShopDetail(
    val seller: FirstCategoryShop,
    val userEvaluateList: ArrayList<ShopHomeEvaluate>?,
    val userCollection: UserCollection?,
    val sellerGoodsList: ArrayList<ShopHomeCombo>,
    val sellingSellerGoodsList: List<ShopHomeCombo>?,
    val sellerOpusList: List<ShopHomeWork>,
    val sysCouponList: List<ShopHomeCoupon>,
    val sellerOpusClassificationList: ArrayList<ShopHomeWorkClassification>,
    val sysWorryFreeLabel: ArrayList<WorryFreeLabel>,
    val sellerDynamic: ShopDynamic,
    val sellerPromiseLabelAuthernticationList: List<PromiseLabelAutherntication>
)
