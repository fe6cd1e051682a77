/*
 * Logs in to the IM service when the IM SDK reports a successful connection, using the username
 * and imId from the cached user info. It skips the login when no non-blank username is cached, and
 * the connecting and connect-failed events do nothing.
 */
package com.elsavel.Weddingg.ui.utils

import com.elsavel.Weddingg.utils.MmkvHelper
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKListener

/**
 * 描述：初始化tim
 */
class InitIMSdkListener : V2TIMSDKListener() {
    override fun onConnectSuccess() {
        val username = MmkvHelper.getUserInfo()?.username
        //用户名为空则不登录
        if (username.isNullOrBlank()) return
        val imId = MmkvHelper.getUserInfo()?.imId
        //login im
        V2TIMManager.getInstance().login(username, imId, ImLoginCallback())
    }

    override fun onConnecting() {
    }

    override fun onConnectFailed(code: Int, error: String) {
    }
}
