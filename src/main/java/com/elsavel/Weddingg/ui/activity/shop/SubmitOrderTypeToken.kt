/*
 * Gson TypeToken that keeps ResultBean<SubmitOrder> for parsing order submit responses.
 */
package com.elsavel.Weddingg.ui.activity.shop

import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.mine.SubmitOrder
import com.google.gson.reflect.TypeToken

class SubmitOrderTypeToken: TypeToken<ResultBean<SubmitOrder>>() {
}
