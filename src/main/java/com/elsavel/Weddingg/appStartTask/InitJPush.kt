package com.elsavel.Weddingg.appStartTask

import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.BuildConfig
import cn.jpush.android.api.JPushInterface
import com.wxy.appstartfaster.task.AppStartTask

/**
 * 初始化极光推送. A registration id already known is kept in App.registrationID; storing it and
 * reporting the first install is left to WelcomeActivity.
 */
class InitJPush : AppStartTask() {

    override fun run() {
        val app = App.instance()
        // Debug mode is set before init so the SDK's startup logs follow the build type.
        JPushInterface.setDebugMode(BuildConfig.DEBUG)
        JPushInterface.init(app)
        val registrationID = JPushInterface.getRegistrationID(app)
        // A null or blank id leaves App.registrationID unchanged.
        if (!registrationID.isNullOrBlank()) {
            App.registrationID = registrationID
        }
    }

    override fun isRunOnMainThread(): Boolean {
        return true
    }

    override fun getDependsTaskList(): MutableList<Class<out AppStartTask>> {
        return ArrayList()
    }
}
