/*
 * Startup task that sets up ARouter on the main thread and waits on no other task. The steps
 * inside run are ordered so that the route tables are registered before init reads them.
 */
package com.elsavel.Weddingg.appStartTask

import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.BuildConfig
import com.alibaba.android.arouter.launcher.ARouter
import com.elsavel.Weddingg.common.router.ARouterRoutes
import com.wxy.appstartfaster.task.AppStartTask

/**
 * 初始化路由. Log and debug mode are opened only in debug builds, before init.
 */
class InitARouter : AppStartTask() {

    override fun run() {
        if (BuildConfig.DEBUG) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        // Registration throws if a table class cannot be created, and the error ends run before
        // ARouter.init.
        ARouterRoutes.register()
        ARouter.init(App.instance())
    }

    override fun isRunOnMainThread(): Boolean {
        return true
    }

    override fun getDependsTaskList(): MutableList<Class<out AppStartTask>> {
        return ArrayList()
    }
}
