package com.elsavel.Weddingg.common.js

import android.content.Context
import android.util.Log
import android.webkit.JavascriptInterface
import com.elsavel.Weddingg.ui.utils.ToastUtil

class MyJavascriptInterface(val context: Context) {

    /**
     * These codes mirror those in IndexBridgeHandler and must stay in step with them.
     */
    companion object {
        private const val requestBaseInfo = 1
        private const val requestJump = 2 // 跳转
        private const val requestCarBuy = 3 // 购物车购买
    }

    @JavascriptInterface
    fun startFunction(data: RequestVo) {
        Log.d("ziwen", "测试")
        ToastUtil.blackToast("测试")
        // Only the cart-buy code adds the second log and toast.
        if (data.request == requestCarBuy) {
            Log.d("ziwen", "测试")
            ToastUtil.blackToast("测试")

        }
    }

}
