/*
 * Handles one load-more response for the hotel list: parses it into an OrderList, appends its
 * items to the activity's hotelAdapter, advances hotelOrderPage and tells the load-more module
 * whether more pages remain.
 */
package com.elsavel.Weddingg.ui.activity.mine

import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.order.OrderList
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.google.gson.Gson

class HotelOrderLoadMoreCallback(private val activity: MineOrderListActivity,private val module: BaseLoadMoreModule) : BaseCallback.Response{
    override fun onSuccess(response: String?) {
        val type = HotelOrderLoadMoreType().type
        val orderList = Gson().fromJson<ResultBean<OrderList>>(response, type).data

        activity.hotelAdapter!!.addData(orderList.list)
        // The page advances only after a successful load, so after a failure the next load-more
        // asks for the same page again.
        activity.hotelOrderPage += 1

        if (orderList.hasNextPage) {
            module.loadMoreComplete()
        } else {
            module.loadMoreEnd()
        }

    }

    override fun onFailed(response: RequestResult) {
        module.loadMoreFail()
    }
}
