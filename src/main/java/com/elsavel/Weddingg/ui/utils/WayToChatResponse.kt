/*
 * Parses a CustomerService from the response and opens a chat through GetIntentUtil.skipToChat. It
 * passes the service's userName and nickName together with the message and sellerId given at
 * construction. A failure shows the server message as a short toast on the supplied Context.
 */
package com.elsavel.Weddingg.ui.utils

import android.content.Context
import android.widget.Toast

import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.mine.CustomerService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 描述：接口请求
 */
class WayToChatResponse(
    private val message: String?, private val sellerId: String,
    private val context: Context
) :
    BaseCallback.Response {
    override fun onSuccess(response: String) {
        val requestType = object : TypeToken<ResultBean<CustomerService>>() {}.type
        val data = Gson().fromJson<ResultBean<CustomerService>>(response, requestType).data
        // This call needs data to be present, because its userName and nickName fill the second
        // and third arguments.
        GetIntentUtil.skipToChat(
            1, data.userName, data.nickName, message, sellerId, ""
        )
    }

    override fun onFailed(response: RequestResult) {
        Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show()
    }
}
