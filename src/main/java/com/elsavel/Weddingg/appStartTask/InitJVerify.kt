/*
 * Startup task that turns on JVerification debug logging in debug builds only, then initializes
 * the SDK with the application context, on the main thread and with no prerequisite tasks.
 */
package com.elsavel.Weddingg.appStartTask

import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.BuildConfig
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.wxy.appstartfaster.task.AppStartTask

/**
 * 初始化极光一键登录 (JVerification), used by LoginOneKeyActivity.
 */
class InitJVerify : AppStartTask() {

    override fun run() {
        JVerificationInterface.setDebugMode(BuildConfig.DEBUG)
        JVerificationInterface.init(App.instance())
    }

    override fun isRunOnMainThread(): Boolean {
        return true
    }

    override fun getDependsTaskList(): MutableList<Class<out AppStartTask>> {
        return ArrayList()
    }
}
