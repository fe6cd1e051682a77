/*
 * Captures ResultBean<FirstCategoryShopList> as a full generic type so Gson can deserialize into
 * it.
 */
package com.elsavel.Weddingg.ui.activity.index

import com.elsavel.Weddingg.bean.FirstCategoryShopList
import com.elsavel.Weddingg.bean.ResultBean
import com.google.gson.reflect.TypeToken

class SearchShopResultType : TypeToken<ResultBean<FirstCategoryShopList>>() {
}
