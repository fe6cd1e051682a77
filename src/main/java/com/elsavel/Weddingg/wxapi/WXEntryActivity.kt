/*
 * Receives WeChat SDK callbacks for login, account binding and payment. onCreate, onNewIntent and
 * onActivityResult each hand their intent to the SDK, which calls back onResp, so api must be set
 * in onCreate before the other two run. onResp forwards payment results to the UnifyPay plugin and
 * routes a successful auth response by its state. Binding goes to the settings screen with the
 * code. Login sends the code to the server through weChatAuth.
 */
package com.elsavel.Weddingg.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.UserAndToken
import com.elsavel.Weddingg.bean.jsonPara.ThreeAuthPara
import com.elsavel.Weddingg.bean.mine.ThreeAuth
import com.elsavel.Weddingg.ui.activity.login.LoginBindPhoneNumActivity
import com.elsavel.Weddingg.ui.activity.mine.MineSettingActivity
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.chinaums.pppay.unify.UnifyPayPlugin
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import com.zhy.http.okhttp.OkHttpUtils

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wx_login_view)

        ImmersionBar.with(this).statusBarColor(R.color.transparent).fullScreen(false).statusBarDarkFont(true).init()

        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true)
        api.registerApp("WX_APP_ID_PLACEHOLDER")
        api.handleIntent(intent, this)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        api.handleIntent(data, this)
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onNewIntent(intent: Intent?) {
        api.handleIntent(intent, this)
        super.onNewIntent(intent)
    }


    /**
     * Exchanges a WeChat auth code for an account on the server; the request body also carries the
     * value stored under data_myCode.
     */
    private fun weChatAuth(code: String) {

        val callback = BaseCallback(this)
        callback.response = object : BaseCallback.Response {

            override fun onSuccess(response: String?) {
                try {

                    val type = object : TypeToken<ResultBean<ThreeAuth>>() {}.type
                    val result = Gson().fromJson<ResultBean<ThreeAuth>>(response, type)
                    // When the response carries wxUserInfo, the phone-binding screen opens with
                    // its openid; otherwise a user and token, if both are present, go to
                    // GetIntentUtil.userLogin. Any parse error is swallowed.
                    if (result.data.wxUserInfo != null) {
                        val intent = Intent(baseContext, LoginBindPhoneNumActivity::class.java)
                        intent.putExtra("openid", result.data.wxUserInfo.openid)
                        // finish only schedules closing, so startActivity after it still launches
                        // the next screen.
                        finish()
                        startActivity(intent)
                    } else {
                        if (result.data.user != null && result.data.token != null) {
                            val togo = UserAndToken(result.data.user, result.data.token, true, false)
                            GetIntentUtil.userLogin(togo)
                        }
                    }

                } catch (e: Exception) {
                }
            }

            override fun onFailed(response: RequestResult) {

            }
        }


        val code2 = MMKV.defaultMMKV()?.decodeString("data_myCode", "")
        val para = ThreeAuthPara(code, "wx", "1", code2)
        val json = Gson().toJson(para)
        OkHttpUtils.postString().url(RootUrlUtil().threeAuth).content(json).mediaType(CommonParaUtil.getMediaType()).build().execute(callback)
    }


    override fun onResp(resp: BaseResp?) {
        /** 支付回调 */
        if (resp != null && resp.type == 19) {
            // Responses of type 19 go to the UnifyPay plugin. If their errCode is 0 they also
            // reach the auth branch below, where the cast fails and the catch finishes the
            // activity.
            UnifyPayPlugin.getInstance(this).wxListener.onResponse(this, resp)
        }

        if (resp != null && resp.errCode == 0) {
            /** 微信登录回调 */
            try {
                // Only SendAuth.Resp passes this cast; any other response type throws, and the
                // catch below finishes the activity.
                resp as SendAuth.Resp
                if (resp.state == "inner_bind_wechat") {
                    //绑定微信
                    val intent = Intent(this, MineSettingActivity::class.java)
                    // CLEAR_TOP removes any activities above an existing MineSettingActivity in
                    // the task before the code is delivered to it.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.putExtra("code", resp.code)
                    finish()
                    startActivity(intent)
                } else if (resp.state == "out_login_wechat") {
                    val code = resp.code
                    weChatAuth(code)
                } else {
                    finish()
                }
            } catch (e: Exception) {
                finish()
            }
        } else {
            // A null response, or a failed response of any type including payment, shows the
            // failure toast and closes.
            Toast.makeText(this@WXEntryActivity, "启动失败", Toast.LENGTH_SHORT).show()
            finish()
        }
    }


    override fun onReq(req: BaseReq?) {

    }
}
