/*
 * Supplies Gson the generic ResultBean<OrderList> type for parsing load-more responses.
 */
package com.elsavel.Weddingg.ui.activity.mine

import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.order.OrderList
import com.google.gson.reflect.TypeToken

class ComboOrderLoadMoreType : TypeToken<ResultBean<OrderList>>() {
}
