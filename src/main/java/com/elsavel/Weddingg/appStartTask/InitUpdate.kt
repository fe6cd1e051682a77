package com.elsavel.Weddingg.appStartTask

import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.wxy.appstartfaster.task.AppStartTask

/**
 * 版本检查. There is no update server, so this only reads the installed version and logs it.
 */
class InitUpdate : AppStartTask() {

    override fun run() {
        Log.d("InitUpdate", "version ${AppUtils.getAppVersionName()} (${AppUtils.getAppVersionCode()})")
    }

    override fun isRunOnMainThread(): Boolean {
        // Runs off the main thread. It only reads package info and logs, and touches no views.
        return false
    }

    /**
     * AppUtils needs the utilcode Utils set up by InitTask.
     */
    override fun getDependsTaskList(): MutableList<Class<out AppStartTask>> {
        val l: MutableList<Class<out AppStartTask>> = ArrayList()
        l.add(InitTask::class.java)
        return l
    }
}
