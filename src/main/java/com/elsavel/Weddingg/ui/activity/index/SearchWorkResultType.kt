/*
 * Captures ResultBean<ShopHomeWorkList> as a full generic type so Gson can deserialize into it.
 */
package com.elsavel.Weddingg.ui.activity.index

import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.index.ShopHomeWorkList
import com.google.gson.reflect.TypeToken

class SearchWorkResultType : TypeToken<ResultBean<ShopHomeWorkList>>() {
}
