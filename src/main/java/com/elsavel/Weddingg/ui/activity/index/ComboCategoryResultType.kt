/*
 * Captures the generic ResultBean type at runtime, despite erasure, for Gson parsing.
 */
package com.elsavel.Weddingg.ui.activity.index

import com.elsavel.Weddingg.bean.ComboCategoryList
import com.elsavel.Weddingg.bean.ResultBean
import com.google.gson.reflect.TypeToken

class ComboCategoryResultType : TypeToken<ResultBean<ComboCategoryList>>() {
}
