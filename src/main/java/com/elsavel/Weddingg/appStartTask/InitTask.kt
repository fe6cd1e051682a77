package com.elsavel.Weddingg.appStartTask

import com.elsavel.Weddingg.App
import com.blankj.utilcode.util.Utils
import com.wxy.appstartfaster.task.AppStartTask

/**
 * 初始化工具类. Sets up the utilcode Utils (activity stack, app status listeners, ToastUtils).
 */
class InitTask : AppStartTask() {

    override fun run() {
        Utils.init(App.instance())
    }

    override fun isRunOnMainThread(): Boolean {
        return true
    }

    override fun getDependsTaskList(): MutableList<Class<out AppStartTask>> {
        return ArrayList()
    }
}
