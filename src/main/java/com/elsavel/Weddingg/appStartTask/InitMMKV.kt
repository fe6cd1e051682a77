package com.elsavel.Weddingg.appStartTask

import com.elsavel.Weddingg.App
import com.tencent.mmkv.MMKV
import com.wxy.appstartfaster.task.AppStartTask

/**
 * 初始化MMKV. Every task that reads or writes MmkvHelper depends on this one.
 */
class InitMMKV : AppStartTask() {

    override fun run() {
        MMKV.initialize(App.instance())
    }

    override fun isRunOnMainThread(): Boolean {
        return true
    }

    /**
     * MMKV cannot be used before initialize, so this task depends on nothing and others depend on
     * it.
     */
    override fun getDependsTaskList(): MutableList<Class<out AppStartTask>> {
        return ArrayList()
    }
}
