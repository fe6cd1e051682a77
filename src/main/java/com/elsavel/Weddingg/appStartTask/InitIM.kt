package com.elsavel.Weddingg.appStartTask

import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.ui.utils.InitIMSdkListener
import com.elsavel.Weddingg.ui.utils.InitIMUiKitCallBack
import com.elsavel.Weddingg.utils.MmkvHelper
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig
import com.tencent.qcloud.tim.uikit.config.GeneralConfig
import com.wxy.appstartfaster.task.AppStartTask

/**
 * 初始化腾讯IM. Uses the same app id as GetIntentUtil.initIM. A stored user is logged in to
 * TUIKit here; InitIMSdkListener logs in again on every reconnect.
 */
class InitIM : AppStartTask() {

    override fun run() {
        val context = App.instance()
        val configs = TUIKit.getConfigs()
        configs.sdkConfig = V2TIMSDKConfig()
        configs.customFaceConfig = CustomFaceConfig()
        configs.generalConfig = GeneralConfig()
        // TUIKit and the V2TIMManager SDK below are initialised with the same app id, and the two
        // must stay equal.
        TUIKit.init(context, 1400408971, configs)
        V2TIMManager.getInstance().initSDK(context, 1400408971, V2TIMSDKConfig(), InitIMSdkListener())
        val userInfo = MmkvHelper.getUserInfo()
        // Login runs only for a stored user with a non-blank username. A null user info or a blank
        // name skips it.
        if (!userInfo?.username.isNullOrBlank()) {
            // userInfo is non-null here, because a null userInfo gives a null username, which
            // isNullOrBlank rejects.
            TUIKit.login(userInfo?.username, userInfo?.imId, InitIMUiKitCallBack())
        }
    }

    override fun isRunOnMainThread(): Boolean {
        return true
    }

    /**
     * The stored user is read through MmkvHelper.
     */
    override fun getDependsTaskList(): MutableList<Class<out AppStartTask>> {
        val l: MutableList<Class<out AppStartTask>> = ArrayList()
        l.add(InitMMKV::class.java)
        return l
    }
}
