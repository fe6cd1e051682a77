/*
 * Captures the generic ResultBean<ShopDynamicList> type so Gson can parse the dynamic list reply.
 */
package com.elsavel.Weddingg.ui.activity.shop

import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.shop.ShopDynamicList
import com.google.gson.reflect.TypeToken

class ShopDynamicListTypeToken : TypeToken<ResultBean<ShopDynamicList>>()
