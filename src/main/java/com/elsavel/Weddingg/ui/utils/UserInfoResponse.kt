/*
 * Parses a Gson response into ResultBean<UserInfo> and stores its data in MMKV under the key
 * user_userInfo.
 */
package com.elsavel.Weddingg.ui.utils

import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.UserInfo
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 描述：缓存用户信息
 */
class UserInfoResponse : BaseCallback.Response {
    override fun onSuccess(response: String) {
        val requestType = object : TypeToken<ResultBean<UserInfo>>() {}.type
        val data = Gson().fromJson<ResultBean<UserInfo>>(response, requestType).data
        MmkvHelper.putObject("user_userInfo", data)
    }

    /**
     * Nothing is written on failure, so whatever was cached before remains.
     */
    override fun onFailed(response: RequestResult) {
    }
}
