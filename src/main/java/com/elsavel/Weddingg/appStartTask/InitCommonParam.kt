/*
 * Startup task that asks the server for the common parameters, on the main thread.
 */
package com.elsavel.Weddingg.appStartTask

import com.elsavel.Weddingg.ui.utils.HttpRequestUtil
import com.wxy.appstartfaster.task.AppStartTask

/**
 * 获取基础参数: the reply is cached in MMKV under "data_commonParam" by CommonParamResponse.
 */
class InitCommonParam : AppStartTask() {

    override fun run() {
        HttpRequestUtil().getCommonParam()
    }

    override fun isRunOnMainThread(): Boolean {
        return true
    }

    override fun getDependsTaskList(): MutableList<Class<out AppStartTask>> {
        // InitMMKV is listed because the reply is written to MMKV, so MMKV has to be initialized
        // before this request is sent.
        val l: MutableList<Class<out AppStartTask>> = ArrayList()
        l.add(InitMMKV::class.java)
        return l
    }
}
