/*
 * Captures ResultBean<ShopHomeComboList> as a full generic type so Gson can deserialize into it.
 */
package com.elsavel.Weddingg.ui.activity.index

import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.ShopHomeComboList
import com.google.gson.reflect.TypeToken

class SearchComboListResultType: TypeToken<ResultBean<ShopHomeComboList>>(){
}
