/*
 * Gson TypeToken that keeps the full generic type ResultBean<OrderCouponList> at runtime, so
 * coupon list responses can be parsed.
 */
package com.elsavel.Weddingg.ui.activity.shop

import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.shop.OrderCouponList
import com.google.gson.reflect.TypeToken

class CouponListTypeToken: TypeToken<ResultBean<OrderCouponList>>() {
}
