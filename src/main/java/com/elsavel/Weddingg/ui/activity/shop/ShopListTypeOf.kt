/*
 * Captures ResultBean<ShopList> as a runtime type that ShopStoreResponse hands to Gson.
 */
package com.elsavel.Weddingg.ui.activity.shop

import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.shop.ShopList
import com.google.gson.reflect.TypeToken

class ShopListTypeOf : TypeToken<ResultBean<ShopList>>() {
}
