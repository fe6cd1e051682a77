package com.elsavel.Weddingg.appStartTask

import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.home.SysHomeIndex
import com.elsavel.Weddingg.ui.utils.HttpRequestUtil
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.wxy.appstartfaster.task.AppStartTask

/**
 * 预加载首页数据. For a city already chosen, the index reply (with its cityId) is stored as JSON
 * under "indexJson" in the "data" preferences and MMKV "data_preLoaderId" is set, so
 * NewHomeFragment can show it without waiting for the network. The start page it carries is
 * stored for WelcomeActivity too.
 */
class InitIndexData : AppStartTask() {

    override fun run() {
        val app = App.instance()
        // Without a chosen city nothing is requested, and data_preLoaderId keeps whatever value it
        // had.
        if (SharedPreferUtil.getDateString(app, "cityName").isNullOrBlank()) return
        val util = HttpRequestUtil()
        util.setResponse(object : HttpRequestUtil.Response {
            override fun onSuccess(data: Any?) {
                if (data == null) return
                SharedPreferUtil.insertDataString(app, "indexJson", Gson().toJson(data))
                // 1 marks the cached indexJson as usable. onFailed writes 0.
                MmkvHelper.putObject("data_preLoaderId", 1)
                // The start page is stored only when data is a ResultBean whose data is a
                // SysHomeIndex. Otherwise the safe casts give null and it is skipped.
                val index = (data as? ResultBean<*>)?.data as? SysHomeIndex
                index?.let { SharedPreferUtil.insertStartPage(app, it.startpage) }
            }

            override fun onFailed(message: String?) {
                MmkvHelper.putObject("data_preLoaderId", 0)
            }
        })
        util.queryIndexAllUrl(app)
    }

    override fun isRunOnMainThread(): Boolean {
        return true
    }

    override fun getDependsTaskList(): MutableList<Class<out AppStartTask>> {
        val l: MutableList<Class<out AppStartTask>> = ArrayList()
        l.add(InitMMKV::class.java)
        return l
    }
}
