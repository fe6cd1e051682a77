package com.elsavel.Weddingg.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.alipay.sdk.app.PayTask
import com.elsavel.Weddingg.bean.mine.AliPayVo
import com.google.gson.Gson

/**
 * Alipay: pays a signed order string through the Alipay SDK.
 */
object AliPayUtil {

    /**
     * The signed order string from a payment answer's model: the text itself, or the "alipay"
     * field of an AliPayVo-shaped object. "" when there is none.
     */
    @JvmStatic
    fun getAliPara(model: Any?): String {
        if (model == null) return ""
        // A string is taken as the order string itself.
        if (model is String) return model
        return try {
            // The JSON round trip turns a generic object, such as a parsed map, into AliPayVo. Any
            // conversion error gives "".
            Gson().fromJson(Gson().toJson(model), AliPayVo::class.java)?.alipay ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Runs the payment off the main thread and reports on the main thread: resultStatus "9000" is
     * success, anything else an error with Alipay's memo (or a text for the status).
     */
    @JvmStatic
    fun pay(activity: Activity, orderInfo: String, callback: AliPayCallback) {
        // Created before the thread starts, so the callbacks can reach the main thread.
        val main = Handler(Looper.getMainLooper())
        Thread {
            // payV2 blocks until Alipay returns, so it must not run on the main thread.
            val result = PayTask(activity).payV2(orderInfo, true)
            val status = result["resultStatus"]
            val memo = result["memo"]
            // Posted, so callbacks can touch views.
            main.post {
                if (status == "9000") {
                    callback.onPaySuccess(if (memo.isNullOrBlank()) "支付成功" else memo)
                } else {
                    // Alipay's memo is preferred; a blank memo falls back to statusText.
                    callback.onPayError(if (memo.isNullOrBlank()) statusText(status) else memo)
                }
            }
        }.start()
    }

    /**
     * Maps the status codes to fixed messages; 8000 and 6004 share one.
     */
    private fun statusText(status: String?): String = when (status) {
        "8000", "6004" -> "支付结果确认中"
        "6001" -> "支付已取消"
        "6002" -> "网络连接出错"
        else -> "支付失败"
    }
}
