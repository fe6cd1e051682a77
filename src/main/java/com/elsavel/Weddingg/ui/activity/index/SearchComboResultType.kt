/*
 * Captures the same type as SearchComboListResultType, ResultBean<ShopHomeComboList>, for Gson
 * deserialization.
 */
package com.elsavel.Weddingg.ui.activity.index

import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.ShopHomeComboList
import com.google.gson.reflect.TypeToken

class SearchComboResultType: TypeToken<ResultBean<ShopHomeComboList>>() {
}
