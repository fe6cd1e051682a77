/*
 * Subclass that keeps the generic type ResultBean<ShopDetail> at runtime for Gson parsing.
 */
package com.elsavel.Weddingg.ui.activity.shop

import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.shop.ShopDetail
import com.google.gson.reflect.TypeToken

class ShopHomePageActivityInitData1OnSuccessTypeOf1 : TypeToken<ResultBean<ShopDetail>>()
