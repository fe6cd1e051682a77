/*
 * Settings screen that shows the cache size, each account's WeChat and Alipay binding status, and
 * links to other account pages. If it is started with a "code" extra, threeBind sends that code to
 * the threeAuth endpoint and reads back openid and aliId. It then passes them to userBind, which
 * posts them with the token; on success it calls judgeBind to refresh the status labels. judgeBind
 * runs from initView and again on every onResume, so the labels are requested again whenever the
 * screen comes back to the front. onClick sends each tap to a dialog, a new activity, logout or a
 * WeChat auth request, based on the view id.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.jsonPara.JudgeBindPara
import com.elsavel.Weddingg.bean.jsonPara.ThreeAuthPara
import com.elsavel.Weddingg.bean.jsonPara.UserBindPara
import com.elsavel.Weddingg.bean.mine.JudgeBind
import com.elsavel.Weddingg.bean.mine.ThreeAuth
import com.elsavel.Weddingg.ui.activity.login.LoginPasswordActivity
import com.elsavel.Weddingg.ui.utils.CacheUtil
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.HttpRequestUtil
import com.elsavel.Weddingg.ui.utils.HttpUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.widget.ConfirmDialog
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.MessageDialog
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.activity_mine_setting.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MineSettingActivity : SwipeBackActivity(),View.OnClickListener {

    /**
     * WeChat API handle, created in initView and used by the bindWechat click, so initView must
     * run before that click can be handled.
     */
    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_setting)
        ImmersionBar.with(this)
            .transparentStatusBar()  //透明状态栏
            .fullScreen(false)
            .statusBarDarkFont(true)
            .init()
        initView()
    }

    fun initView() {
        title_content.text = "设置"

        cacheText.text = CacheUtil.getTotalCacheSize(this)

        // A missing or blank "code" extra skips binding; any other value starts the bind flow with
        // type "wx" before the status query is sent.
        val code = intent.getStringExtra("code")
        if(!code.isNullOrBlank()){
            threeBind(code,"wx")
        }

        judgeBind()

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
        this.api!!.registerApp("YOUR_WX_APP_ID")

        btnClearCache.setOnClickListener(this)
        aboutUs.setOnClickListener(this)
        feedBack.setOnClickListener(this)
        personalInfo.setOnClickListener(this)
        btnLogout.setOnClickListener(this)
        img_back.setOnClickListener(this)
        changePasswordBox.setOnClickListener(this)
        bindWechat.setOnClickListener(this)
        bindAlipay.setOnClickListener(this)
        btnChangeEnv.setOnClickListener(this)
        btnCancel.setOnClickListener(this)
    }

    /**
     * Posts the stored userId with the token header to queryUserIsBind and parses the reply as
     * ResultBean<JudgeBind>; wechatBindText shows the WeChat state and wechatBindText2 the Alipay
     * state.
     */
    private fun judgeBind(){
        val list_callback = BaseCallback(this@MineSettingActivity)
        list_callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val loginAuthBean = object : TypeToken<ResultBean<JudgeBind>>() {}.type
                val orderDetailString = Gson().fromJson<ResultBean<JudgeBind>>(response, loginAuthBean)
                    .data

                // Only the value 1 counts as bound: wxIsBind = 1 shows the "already bound, tap to
                // rebind" text, while 0 or any other value shows the "not bound, tap to bind"
                // text.
                if(orderDetailString.wxIsBind==1){
                    wechatBindText.text = "(已绑定，如需更改可重新点击绑定)"
                }else{
                    wechatBindText.text = "(未绑定，点击绑定)"
                }

                if(orderDetailString.aliIsBind==1){
                    wechatBindText2.text = "(已绑定，如需更改可重新点击绑定)"
                }else{
                    wechatBindText2.text = "(未绑定，点击绑定)"
                }
            }

            override fun onFailed(response: RequestResult) {

            }
        })

        val judgeBindPara = JudgeBindPara(
            userId = MmkvHelper.getUserId()
        )

        OkHttpUtils.postString().url(RootUrlUtil().queryUserIsBind)
            .content(Gson().toJson(judgeBindPara))
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build().execute(list_callback)
    }

    /**
     * First step of binding: exchanges an auth code for account ids, and unlike the other two
     * requests it sends no token header.
     */
    private fun threeBind(code:String,type:String){
        val list_callback = BaseCallback(this@MineSettingActivity)
        list_callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val loginAuthBean = object : TypeToken<ResultBean<ThreeAuth>>() {}.type
                val orderDetailString = Gson().fromJson<ResultBean<ThreeAuth>>(response, loginAuthBean)
                    .data

                // Combines both ids from the auth reply with the requested bind type and the
                // current user id, then hands userBind the JSON already serialised.
                val userBindPara = UserBindPara(
                    aliId = orderDetailString.aliId,
                    bindType = type,
                    openid = orderDetailString.openid,
                    userId = MmkvHelper.getUserId()
                )
                userBind(Gson().toJson(userBindPara))
            }

            override fun onFailed(response: RequestResult) {

            }
        })

        // myCode is read from MMKV key "data_myCode" and falls back to an empty string when that
        // key is absent.
        val threeAuthPara = ThreeAuthPara(
            code = code,
            type = type,
            sourceType = "2",
            myCode = MMKV.defaultMMKV()?.decodeString("data_myCode","")
        )

        OkHttpUtils.postString().url(RootUrlUtil().threeAuth)
            .content(Gson().toJson(threeAuthPara))
            .mediaType(CommonParaUtil.mediaType)
            .build().execute(list_callback)
    }

    /**
     * Posts a prebuilt JSON body with the token. Success shows a toast and re-runs judgeBind so
     * the labels reflect the new binding, and failure shows the server's message.
     */
    internal fun userBind(param: String) {
        val list_callback = BaseCallback(this@MineSettingActivity)
        list_callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                Toast.makeText(baseContext, "绑定成功", Toast.LENGTH_SHORT).show()
                judgeBind()
            }

            override fun onFailed(response: RequestResult) {
                Toast.makeText(baseContext, response.message, Toast.LENGTH_SHORT).show()
            }
        })

        OkHttpUtils.postString().url(RootUrlUtil().userBind)
            .content(param)
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build().execute(list_callback)
    }

    /**
     * Dispatches on the tapped view's id; a null view matches no branch and does nothing.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.btnClearCache -> {
                // Cache is cleared only after the user confirms, and the size label is recomputed
                // from disk straight afterwards.
                val dialog = ConfirmDialog(this, "是否清除所有缓存？")
                dialog.setOnItemClickListener(object : ConfirmDialog.OnItemClickListener {
                    override fun onItemClick() {
                        CacheUtil.clearAllCache(baseContext)
                        cacheText.text = CacheUtil.getTotalCacheSize(baseContext)
                        dialog.cancel()
                    }

                    override fun onCancelClick() {
                        dialog.cancel()
                    }
                })
                dialog.show()
            }
            R.id.aboutUs -> {
                startActivity(Intent(this, MineAboutUsActivity::class.java))
            }
            R.id.feedBack -> {
                startActivity(Intent(this, MineFeedbackActivity::class.java))
            }
            R.id.personalInfo -> {
                startActivity(Intent(this, MinePersonalInfoActivity::class.java))
            }
            R.id.btnLogout -> {
                // Records a user-activity event with "1" before logging out with the given
                // message.
                HttpUtil.insertUserActive("1",this)
                HttpRequestUtil().appLogout("请重新登录")
            }
            R.id.img_back -> {
                finish()
            }
            R.id.changePasswordBox->{
                // Extra "type" = 1 is passed so LoginPasswordActivity can tell this entry from its
                // other uses.
                startActivity(Intent(this, LoginPasswordActivity::class.java).putExtra("type",1))
            }
            R.id.bindAlipay->{
                startActivity(Intent(this, MineBindAliActivity::class.java))
            }

            R.id.btnChangeEnv->{
                startActivity(Intent(this, MineChangeEnvActivity::class.java))
            }

            R.id.bindWechat->{
                // Starts WeChat authorisation; the WeChat SDK returns the state value in its
                // response, so "inner_bind_wechat" marks this request as an in-app bind.
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                req.state = "inner_bind_wechat"
                api!!.sendReq(req)
            }

            R.id.btnCancel->{
                // Account cancellation: the dialog cannot be dismissed by tapping outside, and OK
                // runs the same calls as logout with a different message.
                MessageDialog.show("提示", "是否确认注销账号？", "确定", "取消")
                    .setCancelable(false)
                    .setOkButton{ dialog, view ->
                        HttpUtil.insertUserActive("1",this)
                        HttpRequestUtil().appLogout("注销账号成功")
                        // Returning false lets DialogX close the dialog after the OK handler runs.
                        false
                    }
            }
        }
    }

    /**
     * Refreshes binding status each time the screen returns, for example after MineBindAliActivity
     * finishes.
     */
    override fun onResume() {
        super.onResume()
        judgeBind()
    }
}
