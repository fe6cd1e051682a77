/*
 * Parses the response into ResultBean<UserInfo> and stores its data with MmkvHelper under the key
 * "user_userInfo"; a failed request stores nothing, so any previously saved value stays.
 */
package com.elsavel.Weddingg.ui.activity.tool

import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.UserInfo
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class MarryPlanActivityShareUserInfoCallback : BaseCallback.Response {
    override fun onSuccess(response: String) {
        val resultBean = Gson().fromJson<ResultBean<UserInfo>>(response, object : TypeToken<ResultBean<UserInfo>>() {
        }.type)

        MmkvHelper.putObject("user_userInfo", resultBean.data)
    }

    override fun onFailed(response: RequestResult) {
    }
}
