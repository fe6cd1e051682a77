/*
 * Captures ResultBean<GoodsDetail> as a TypeToken, so Gson can parse that generic type at runtime.
 */
package com.elsavel.Weddingg.ui.activity.mall

import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.goods.GoodsDetail
import com.google.gson.reflect.TypeToken

class GoodsDetailType: TypeToken<ResultBean<GoodsDetail>>()
