/*
 * Startup task that initializes Fresco with the application context, on the main thread, and waits
 * on no other task.
 */
package com.elsavel.Weddingg.appStartTask

import com.elsavel.Weddingg.App
import com.facebook.drawee.backends.pipeline.Fresco
import com.wxy.appstartfaster.task.AppStartTask

/**
 * 初始化Fresco, needed before any SimpleDraweeView is inflated.
 */
class InitFresco : AppStartTask() {

    override fun run() {
        Fresco.initialize(App.instance())
    }

    override fun isRunOnMainThread(): Boolean {
        return true
    }

    override fun getDependsTaskList(): MutableList<Class<out AppStartTask>> {
        return ArrayList()
    }
}
