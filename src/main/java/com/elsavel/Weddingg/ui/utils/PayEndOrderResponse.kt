/*
 * Parses the order-submit response into a SubmitOrder and opens the screen built by
 * GetIntentUtil.getCashIntent from the supplied Context. A failed request shows the server message
 * in a black toast instead.
 */
package com.elsavel.Weddingg.ui.utils

import android.content.Context

import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.mine.SubmitOrder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 描述：下单后跳转收银台
 */
class PayEndOrderResponse(
    private val afterPaySkip: Int,
    private val cox: Context
) : BaseCallback.Response {

    override fun onSuccess(response: String) {
        val type = object : TypeToken<ResultBean<SubmitOrder>>() {}.type
        val data = Gson().fromJson<ResultBean<SubmitOrder>>(response, type).data
        // The afterPaySkip value does not come from the response, so it is copied onto the order
        // before the intent is built.
        data.afterPaySkip = afterPaySkip
        cox.startActivity(GetIntentUtil.getCashIntent(cox, data))
    }

    override fun onFailed(response: RequestResult) {
        ToastUtil.blackToast(response.message)
    }
}
