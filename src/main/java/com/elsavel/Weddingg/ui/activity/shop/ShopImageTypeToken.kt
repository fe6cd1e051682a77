/*
 * Gson type token for parsing a ResultBean that wraps a ShopImageList.
 */
package com.elsavel.Weddingg.ui.activity.shop

import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.shop.ShopImageList
import com.google.gson.reflect.TypeToken

class ShopImageTypeToken : TypeToken<ResultBean<ShopImageList>>()
