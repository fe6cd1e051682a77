/*
 * Captures the generic type ResultBean<ShopHomeWork> so Gson can parse that wrapper.
 */
package com.elsavel.Weddingg.ui.activity.shop

import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.shop.ShopHomeWork
import com.google.gson.reflect.TypeToken

class ShopHomeWorkTypeOf : TypeToken<ResultBean<ShopHomeWork>>() {
}
