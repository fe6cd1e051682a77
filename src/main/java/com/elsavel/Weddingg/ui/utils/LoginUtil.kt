/*
 * Starts third-party logins: WeChat through its SDK auth request, and Alipay through a chain of
 * steps. For Alipay, aliLogin first fetches an auth info string from the server. It then runs the
 * Alipay AuthTask with that string on a worker thread. On status "9000" it passes the extracted
 * code to aliAuth, which posts it to the threeAuth endpoint. That response either opens
 * phone-number binding when an aliId comes back, or logs the user in when both user and token are
 * present.
 */
package com.elsavel.Weddingg.ui.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.UserAndToken
import com.elsavel.Weddingg.bean.jsonPara.ThreeAuthPara
import com.elsavel.Weddingg.bean.mine.AliAuthInfo
import com.elsavel.Weddingg.bean.mine.ThreeAuth
import com.elsavel.Weddingg.ui.activity.login.LoginBindPhoneNumActivity
import com.alipay.sdk.app.AuthTask
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import com.zhy.http.okhttp.OkHttpUtils

object LoginUtil {

    /**
     * Registers the app with WeChat and sends an auth request with scope snsapi_userinfo. The
     * state string comes back with the WeChat response, so the reply can be matched to this
     * request.
     */
    fun wxLogin(context: Context) {
        val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
        api.registerApp("YOUR_WECHAT_APP_ID")
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "out_login_wechat"
        api.sendReq(req)
    }

    fun aliLogin(activity: Activity) {
        val callBack = BaseCallback(activity)
        callBack.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val type = object : TypeToken<ResultBean<AliAuthInfo>>() {}.type
                val resultBean = Gson().fromJson<ResultBean<AliAuthInfo>>(response, type)
                // AuthTask.authV2 blocks until the Alipay flow ends, so it runs on a new thread
                // and not inside the network callback.
                Thread({
                    val authResult = AuthTask(activity).authV2(resultBean.data.authInfo, true)
                    // Any other resultStatus ends the chain with no further request.
                    if (authResult["resultStatus"] == "9000") {
                        val aliCode = StringUtil.getAliCode(authResult["result"])
                        aliAuth(aliCode, activity)
                    }
                }).start()
            }

            // If fetching the auth info fails, nothing else happens and no Alipay screen opens.
            override fun onFailed(response: RequestResult) {
            }
        })
        OkHttpUtils.postString()
            .url(RootUrlUtil().getAliAuth)
            .content("{}")
            .mediaType(CommonParaUtil.mediaType)
            .build().execute(callBack)
    }

    private fun aliAuth(code: String, context: Context) {
        val callBack = BaseCallback(context)
        callBack.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val type = object : TypeToken<ResultBean<ThreeAuth>>() {}.type
                val resultBean = Gson().fromJson<ResultBean<ThreeAuth>>(response, type)
                // A non-blank aliId is checked first and takes priority over user and token. If
                // neither branch matches, the response is dropped.
                if (!resultBean.data.aliId.isNullOrBlank()) {
                    val intent = Intent(context, LoginBindPhoneNumActivity::class.java)
                    intent.putExtra("aliId", resultBean.data.aliId)
                    context.startActivity(intent)
                } else if (resultBean.data.user != null && resultBean.data.token != null) {
                    val uat = UserAndToken(resultBean.data.user, resultBean.data.token, false, false)
                    GetIntentUtil.userLogin(uat)
                }
            }

            override fun onFailed(response: RequestResult) {
            }
        })
        // referrerId falls back to "" when no code is stored, and is null if defaultMMKV() returns
        // null. Either value goes into ThreeAuthPara as it is.
        val dataIo = MMKV.defaultMMKV()
        val referrerId = dataIo?.decodeString("data_myCode", "")
        val threeAuthPara = ThreeAuthPara(code, "ali", "1", referrerId)
        OkHttpUtils.postString()
            .url(RootUrlUtil().threeAuth)
            .content(Gson().toJson(threeAuthPara))
            .mediaType(CommonParaUtil.mediaType)
            .build().execute(callBack)
    }
}
