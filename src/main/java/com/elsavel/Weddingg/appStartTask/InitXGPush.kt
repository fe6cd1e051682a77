/*
 * Registers the app with the TPush service at startup and saves the returned token in MMKV. Before
 * registering, it sets the vendor push IDs and keys and turns on other-vendor push and debug mode.
 * The framework runs it on the main thread, after InitMMKV as declared in getDependsTaskList.
 */
package com.elsavel.Weddingg.appStartTask

import android.util.Log

import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.utils.MmkvHelper
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.android.tpush.XGPushConfig
import com.tencent.android.tpush.XGPushManager
import com.wxy.appstartfaster.task.AppStartTask

class InitXGPush : AppStartTask() {

    override fun run() {
        val app = App.instance()
        try {
            XGPushConfig.setMzPushAppId(app, "YOUR_MZ_PUSH_APP_ID")
            XGPushConfig.setMzPushAppKey(app, "YOUR_MZ_PUSH_APP_KEY")
            XGPushConfig.setMiPushAppId(app, "YOUR_MI_PUSH_APP_ID")
            XGPushConfig.setMiPushAppKey(app, "YOUR_MI_PUSH_APP_KEY")
            XGPushConfig.setOppoPushAppId(app, "YOUR_OPPO_PUSH_APP_ID")
            XGPushConfig.setOppoPushAppKey(app, "YOUR_OPPO_PUSH_APP_KEY")
            XGPushConfig.enableOtherPush(app, true)
            XGPushConfig.enableDebug(app, true)
            // Registration comes after every config setter, so the vendor credentials are already
            // set when it starts.
            XGPushManager.registerPush(app, object : XGIOperateCallback {
                override fun onSuccess(data: Any, flag: Int) {
                    Log.d("TPush", "token:$data")
                    // The callback data is cast to String and stored under data_tPushToken, where
                    // later readers get the token text.
                    MmkvHelper.putObject("data_tPushToken", data as String)
                }

                override fun onFail(data: Any, errCode: Int, msg: String) {
                    Log.d("ziwen", "注册失败，错误码：" + errCode + ",错误信息：" + msg)
                }
            })
        } catch (e: Exception) {

        }

    }

    override fun isRunOnMainThread(): Boolean {
        return true
    }

    /**
     * Listing InitMMKV here makes the start framework run it first, so MmkvHelper is ready before
     * the success callback writes the token.
     */
    override fun getDependsTaskList(): MutableList<Class<out AppStartTask>> {
        val l: MutableList<Class<out AppStartTask>> = ArrayList()
        l.add(InitMMKV::class.java)
        return l
    }

}
