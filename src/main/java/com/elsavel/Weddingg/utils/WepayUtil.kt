package com.elsavel.Weddingg.utils

import android.content.Context
import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat Pay: hands the server's prepay parameters to the WeChat app.
 */
object WepayUtil {

    /** The WeChat open-platform app id, as registered in WXEntryActivity. */
    const val APP_ID = "WX_APP_ID_PLACEHOLDER"

    /** Pays with the prepay parameters given as JSON ({appid, partnerid, prepayid, package, noncestr, timestamp, sign}). */
    @JvmStatic
    fun wxPay(json: String) {
        // Malformed JSON or a JSON null leaves params null, and the overload below reports that
        // with a toast.
        val params: Map<String, String>? = try {
            Gson().fromJson(json, object : TypeToken<Map<String, String>>() {}.type)
        } catch (e: Exception) {
            null
        }
        wxPay(App.instance(), params)
    }

    /**
     * Pays with the prepay parameters; without WeChat installed, or without parameters, a toast
     * says so and nothing is sent.
     */
    @JvmStatic
    fun wxPay(context: Context, params: Map<String, String>?) {
        if (params.isNullOrEmpty()) {
            ToastUtil.blackToast(context, "获取支付信息失败")
            return
        }
        // The API is created before the install check because that check is a call on it.
        val api = WXAPIFactory.createWXAPI(context, APP_ID, true)
        if (!api.isWXAppInstalled) {
            ToastUtil.blackToast(context, "请先安装微信")
            return
        }
        // The app id is registered before sendReq so WeChat accepts the request.
        api.registerApp(APP_ID)
        val req = PayReq().apply {
            // A missing appid or package falls back to APP_ID and "Sign=WXPay". Any other field
            // that is absent is passed on as null.
            appId = params["appid"] ?: APP_ID
            partnerId = params["partnerid"]
            prepayId = params["prepayid"]
            packageValue = params["package"] ?: "Sign=WXPay"
            nonceStr = params["noncestr"]
            timeStamp = params["timestamp"]
            sign = params["sign"]
        }
        api.sendReq(req)
    }
}
