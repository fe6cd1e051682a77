/*
 * Captures ResultBean<ShopImageList> as a runtime type that ShopVideoListResponse hands to Gson.
 */
package com.elsavel.Weddingg.ui.activity.shop

import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.shop.ShopImageList
import com.google.gson.reflect.TypeToken

class ShopImageListTypeOf : TypeToken<ResultBean<ShopImageList>>() {
}
