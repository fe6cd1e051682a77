/*
 * Keeps the generic ResultBean<ShopDynamicList> type for Gson parsing despite type erasure.
 */
package com.elsavel.Weddingg.ui.activity.shop

import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.shop.ShopDynamicList
import com.google.gson.reflect.TypeToken

class ShopDynamicDetailTypeToken : TypeToken<ResultBean<ShopDynamicList>>()
