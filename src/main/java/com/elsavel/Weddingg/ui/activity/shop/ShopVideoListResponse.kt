/*
 * Handles the video-list reply for ShopMoreActivity. It parses the JSON into a ShopImageList and
 * builds a SimpleListVideoModeAdapter over its list. It installs that adapter on the activity's
 * shopVideoList together with a ShopVideoScrollListener that shares it; a failure does nothing.
 */
package com.elsavel.Weddingg.ui.activity.shop

import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.shop.ShopImageList
import com.elsavel.Weddingg.ui.adapter.SimpleListVideoModeAdapter
import com.google.gson.Gson

class ShopVideoListResponse(private val activity: ShopMoreActivity) :
    BaseCallback.Response {
    override fun onFailed(response: RequestResult) {

    }

    override fun onSuccess(result: String?) {

        val listType = ShopImageListTypeOf().type
        val resultBean: ResultBean<ShopImageList> = Gson().fromJson(result, listType)
        val data = resultBean.data

        val adapter: SimpleListVideoModeAdapter =
            SimpleListVideoModeAdapter(activity, data.list)
        // shopVideoList is nullable on the activity, and the !! throws if it is still null when
        // the reply arrives.
        activity.shopVideoList!!.adapter = adapter
        activity.shopVideoList!!.setOnScrollListener(
            ShopVideoScrollListener(activity, adapter)
        )

    }
}
