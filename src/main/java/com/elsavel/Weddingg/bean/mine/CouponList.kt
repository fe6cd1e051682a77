/*
 * Holds one page of coupons and a flag telling whether another page follows.
 */
package com.elsavel.Weddingg.bean.mine

import com.elsavel.Weddingg.bean.ShopHomeCoupon
import java.util.ArrayList

data class CouponList(
    val list: ArrayList<ShopHomeCoupon>,
    val hasNextPage: Boolean
)
