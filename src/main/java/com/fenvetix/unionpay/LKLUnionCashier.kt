/*
 * Exposes UnionPay payment calls to a WebView page. The page calls mobileBrand, startPay or
 * startSEPay. Each call answers asynchronously by invoking a named JavaScript function with a JSON
 * object through evaluateJavascript. The payment methods parse tn and serverMode from the JSON
 * argument, register an activity-result callback, then launch UPPayAssistEx. The returned
 * pay_result extra, lowercased, goes back to the page as status. On lifecycle destroy, onRelease
 * frees UPPayAssistEx memory.
 */
package com.fenvetix.unionpay

import android.os.Build
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import com.unionpay.UPPayAssistEx
import org.json.JSONException
import org.json.JSONObject

/**
 * 银联支付 For HTML5 分装调用类
 */
class LKLUnionCashier(
    webView: WebView,
    lifecycle: Lifecycle?
) : WebInteractive(webView, lifecycle) {

    @JavascriptInterface
    fun mobileBrand() {
        val data = mutableMapOf<String, Any>()
        data["data"] = Build.MANUFACTURER
        evaluateJavascript("onMobileBrandQuery", data)
    }

    @JavascriptInterface
    fun startPay(dataInfo: String) {
        val data = mutableMapOf<String, Any>()
        try {
            val dataJson = JSONObject(dataInfo)
            val tn = dataJson.optString("tn", "")
            // serverMode falls back to "01" when the page omits it.
            val serverMode = dataJson.optString("serverMode", "01")
            // If releaseResource has already cleared context, nothing is launched and the page
            // gets no reply. The callback is registered before launching so a later activity
            // result finds it. Only one callback slot exists, so a second payment replaces the
            // first. Example: pay_result "SUCCESS" reaches the page as status "success".
            context?.let { cxt ->
                registerActivityEventCallback { _, _, intent ->
                    val payResult = intent?.extras?.getString("pay_result", "") ?: ""
                    data["status"] = payResult.lowercase()
                    data["messsage"] = ""
                    evaluateJavascript("onUnionPayResult", data)
                }
                UPPayAssistEx.startPay(
                    cxt,
                    null,
                    null,
                    tn,
                    serverMode
                )
            }
        } catch (e: JSONException) {
            // The JSONException handler sits before the general one, so malformed input gets its
            // own format-error message instead of the generic one.
            e.printStackTrace()
            data["status"] = "fail"
            data["messsage"] = "数据格式异常"
            evaluateJavascript("onUnionPayResult", data)
        } catch (e: Exception) {
            e.printStackTrace()
            data["status"] = "fail"
            data["messsage"] = "未知异常"
            evaluateJavascript("onUnionPayResult", data)
        }
    }

    @JavascriptInterface
    fun startSEPay(dataInfo: String) {
        val data = mutableMapOf<String, Any>()
        try {
            // Maps lowercased manufacturer names to the seType value passed to startSEPay.
            val miScopeMap = mutableMapOf<String, Any>()
            miScopeMap["samsung"] = "02"
            miScopeMap["huawei"] = "04"
            miScopeMap["meizu"] = "27"
            miScopeMap["le"] = "30"
            miScopeMap["mi"] = "25"
            miScopeMap["oppo"] = "29"
            miScopeMap["vivo"] = "33"
            miScopeMap["smartisan"] = "32"
            miScopeMap["realme"] = "35"
            miScopeMap["oneplus"] = "36"

            val json = JSONObject(dataInfo)
            val tn = json.optString("tn", "")
            val serverMode = json.optString("serverMode", "01")
            // Example: "HUAWEI" becomes "huawei", which looks up "04". A manufacturer that is not
            // in the map gives null, because as? String turns a missing key into null, and null is
            // passed as seType.
            val brand = Build.MANUFACTURER.lowercase()
            val seType = miScopeMap[brand] as? String
            context?.let { cxt ->
                registerActivityEventCallback { _, _, intent ->
                    val payResult = intent?.extras?.getString("pay_result", "") ?: ""
                    data["status"] = payResult.lowercase()
                    data["messsage"] = ""
                    // The callback name differs from startPay's, so the page can tell which flow
                    // produced the result.
                    evaluateJavascript("onUnionSEPayResult", data)
                }
                UPPayAssistEx.startSEPay(
                    cxt,
                    null,
                    null,
                    tn,
                    serverMode,
                    seType
                )
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            data["status"] = "fail"
            data["messsage"] = "数据格式异常"
            evaluateJavascript("onUnionSEPayResult", data)
        } catch (e: Exception) {
            e.printStackTrace()
            data["status"] = "fail"
            data["messsage"] = "未知异常"
            evaluateJavascript("onUnionSEPayResult", data)
        }
    }

    /**
     * Runs from releaseResource when the lifecycle reaches ON_DESTROY.
     */
    override fun onRelease() {
        UPPayAssistEx.releaseMemory()
    }

    companion object
}
