/*
 * Subclassing TypeToken keeps ResultBean<SubmitOrder> generic, so SubmitOrderResponse can hand
 * Gson the full type.
 */
package com.elsavel.Weddingg.ui.activity.mine

import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.mine.SubmitOrder
import com.google.gson.reflect.TypeToken

class SubmitOrderTypeToken : TypeToken<ResultBean<SubmitOrder>>() {

}
