/*
 * Handles the reply to a customer-service request. On success it parses the JSON into a ResultBean
 * holding a CustomerService and opens a chat with that account's userName and nickName, passing
 * serviceType along. On failure it shows the returned message as a short toast in the owning
 * fragment's context.
 */
package com.elsavel.Weddingg.ui.fragment.mine

import android.widget.Toast
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.mine.CustomerService
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class CustomerServiceResponse(val serviceType: String, val fragment: MineIndexFragment) : BaseCallback.Response {
    override fun onSuccess(response: String?) {
        // The TypeToken carries the generic argument so that Gson builds a CustomerService for
        // data, which the cast below relies on.
        val type = object : TypeToken<ResultBean<CustomerService>>() {}.type
        val requestResult = Gson().fromJson<ResultBean<*>>(response, type)
        val customerService = requestResult.data as CustomerService
        GetIntentUtil.skipToChat(1, customerService.userName, customerService.nickName, null, "", serviceType)
    }

    override fun onFailed(response: RequestResult) {
        Toast.makeText(fragment.context, response.message, Toast.LENGTH_SHORT).show()
    }

}
