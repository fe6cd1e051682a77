/*
 * Carries the data for confirming an order with one seller in a single immutable value: freight,
 * the seller's express record, platform and seller coupon lists with one coupon held separately
 * for each side, buyer name, phone and marry date, default address, deposit and total price.
 */
package com.elsavel.Weddingg.bean.shop

import com.elsavel.Weddingg.bean.ShopHomeCoupon
import com.elsavel.Weddingg.bean.goods.SellerExpress
import com.elsavel.Weddingg.bean.mine.SellerDeposit
import com.elsavel.Weddingg.bean.order.DefaultAddress
import java.math.BigDecimal

/**
 * Freight is a Double while the total price is a BigDecimal, so adding them needs a conversion
 * first. No property is nullable, so every value must be given when constructing.
 */
data class OrderCouponList(
    val seFreight: Double,  //快递费用
    val sellerExpress:  SellerExpress,
    val platformSysCoupon: ArrayList<ShopHomeCoupon>, //平台优惠券
    val sellerSysCoupon: ArrayList<ShopHomeCoupon>,
    val userTel: String,
    val userName: String,
    val isBestSellerSysCoupon: ShopHomeCoupon,
    val isBestPlatformSysCoupon: ShopHomeCoupon,
    val userMarryDate: String,
    val defaultAddress: DefaultAddress,
    val sellerDeposit: SellerDeposit,   //商品保证金
    val totalPrice: BigDecimal //商品本金
)
