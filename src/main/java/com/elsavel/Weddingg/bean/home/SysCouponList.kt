/*
 * Wraps a mutable ArrayList of ShopHomeCoupon entries as a single value.
 */
package com.elsavel.Weddingg.bean.home

import com.elsavel.Weddingg.bean.ShopHomeCoupon

data class SysCouponList(
    val list: ArrayList<ShopHomeCoupon>
)
