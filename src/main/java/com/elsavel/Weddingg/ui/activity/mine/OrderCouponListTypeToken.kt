/*
 * Subclassing TypeToken captures ResultBean<OrderCouponList> as a full generic type, so Gson can
 * rebuild it.
 */
package com.elsavel.Weddingg.ui.activity.mine

import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.shop.OrderCouponList

class OrderCouponListTypeToken : com.google.gson.reflect.TypeToken<ResultBean<OrderCouponList>>() {

}
