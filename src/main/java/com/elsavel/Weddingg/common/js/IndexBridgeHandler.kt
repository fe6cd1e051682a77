/*
 * Answers JSON messages that a web page sends over the JsBridge. Each message is first parsed
 * generically to read its param.request code. Request 1 replies through the callback with app,
 * device and login details as JSON. Request 3 parses the message again into a typed CarTeamItem
 * and opens the order-submit route with it. A null message, any other code or a parse failure ends
 * without a reply.
 */
package com.elsavel.Weddingg.common.js

import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.bean.mine.CarTeamItem
import com.elsavel.Weddingg.utils.MmkvHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

class IndexBridgeHandler : BridgeHandler {

    companion object{
        /**
         * Name exposed for registering this handler with the bridge.
         */
        const val handlerName = "submitFromWeb"
        /**
         * Codes compared with the request value that getRName reads.
         */
        private const val requestBaseInfo = 1
        private const val requestJump = 2 // 跳转
        private const val requestCarBuy = 3 // 购物车购买
    }

    override fun handler(data: String?, function: CallBackFunction?) {
        try {
            // A null message returns before any reply, so the callback is never invoked.
            data ?: return
            when (getRName(data)) {
                requestBaseInfo -> { // h5想获取app信息
                    val phoneManufacturer = DeviceUtils.getManufacturer()
                    val phoneMode = DeviceUtils.getModel()
                    // For example, maker Acme and model X1 give "Acme X1".
                    val deviceVersion = "$phoneManufacturer $phoneMode"
                    val androidVersion = "Android ${DeviceUtils.getSDKVersionName()}"
                    val versionName = AppUtils.getAppVersionName()
                    val cacheChannel =
                        com.elsavel.Weddingg.ui.utils.AppUtils.getChannelName(App.instance(), "")
                    // A missing MMKV instance and a missing stored key both become an empty
                    // string.
                    val channel =
                        MMKV.defaultMMKV()?.decodeString("data_headerChannel").orEmpty()
                    val deviceId = DeviceUtils.getUniqueDeviceId()
                    val userId = MmkvHelper.getUserId()
                    val token = MmkvHelper.getToken()
                    val jsResponseBaseInfo = WebResponse(
                        responseData = WebResponseData(
                            ext = WebResponseContent(
                                appStore = cacheChannel,
                                channel = channel,
                                deviceUniqueNo = deviceId,
                                appVersionCode = versionName,
                                platformId = "1", // 1表示安卓
                                userId = userId,
                                systemVersion = androidVersion,
                                token = token,
                                deviceModel = deviceVersion
                            )
                        )
                    )
                    function?.onCallBack(Gson().toJson(jsResponseBaseInfo))
                }
                requestCarBuy -> { // 购物车购买
                    try {
                        // The full generic type token makes Gson build a CarTeamItem for ext
                        // instead of a map.
                        val requestVo: WebViewVo<CarTeamItem> = Gson().fromJson(
                            data, object : TypeToken<WebViewVo<CarTeamItem>>() {}.type
                        )
                        val carTeamItem: CarTeamItem = requestVo.param.ext
                        // The route gets a one-element list as a Serializable extra named
                        // itemList.
                        ARouter.getInstance().build("/mine/carSubmitOrder")
                            .withSerializable("itemList", arrayListOf(carTeamItem))
                            .navigation()

                    } catch (e: Exception) {
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    // h5 发来的api请求类型
    private fun getRName(json: String): Int {
        // Only the request code is needed, so ext is left as Any; malformed JSON throws here, and
        // the outer catch in handler drops the message.
        return Gson().fromJson<WebViewVo<Any>>(json, object : TypeToken<WebViewVo<Any>>() {}.type).param.request
    }
}
