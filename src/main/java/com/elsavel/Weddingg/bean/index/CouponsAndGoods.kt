/*
 * Bundles coupon and combo lists, whose references are fixed but whose ArrayList contents stay
 * mutable.
 */
package com.elsavel.Weddingg.bean.index

import com.elsavel.Weddingg.bean.ShopHomeCoupon
import com.elsavel.Weddingg.bean.combo.ShopHomeCombo

data class CouponsAndGoods(
  val sysCouponList: ArrayList<ShopHomeCoupon>,
  val sellerGoodsList: ArrayList<ShopHomeCombo>
)
