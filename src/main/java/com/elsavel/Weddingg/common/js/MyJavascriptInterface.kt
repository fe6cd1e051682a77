package com.elsavel.Weddingg.common.js

import android.content.Context
import android.util.Log
import android.webkit.JavascriptInterface
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.google.gson.Gson

class MyJavascriptInterface(val context: Context) {

    companion object {
        private const val requestBaseInfo = 1
        private const val requestJump = 2 // 跳转
        private const val requestCarBuy = 3 // 购物车购买
    }

    // A page can hand the bridge only strings, so the request comes as its JSON.
    @JavascriptInterface
    fun startFunction(json: String) {
        val data = Gson().fromJson(json, RequestVo::class.java)
        Log.d("ziwen", "测试")
        ToastUtil.blackToast("测试")
        if (data.request == requestCarBuy) {
            Log.d("ziwen", "测试")
            ToastUtil.blackToast("测试")

        }
    }

}
