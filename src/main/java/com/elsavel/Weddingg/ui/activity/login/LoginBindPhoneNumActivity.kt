/*
 * Binds a phone number to a third-party login, sent with bindType "ali" or "wx", and then signs
 * the user in. initView reads the intent extras. If a phone number was passed in, it locks the
 * field and requests an SMS code at once; otherwise it resumes any countdown still running.
 * sendCode posts to sendRegistSmsCode and, on success, saves the resend deadline under
 * "codeLeftTime" and starts the countdown label. onClick allows a new send only after that
 * deadline, and the confirm button calls otherLogin, which posts the phone, code and ids to
 * threeLogin.
 */
package com.elsavel.Weddingg.ui.activity.login

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.UserAndToken
import com.elsavel.Weddingg.bean.jsonPara.OtherLoginPara
import com.elsavel.Weddingg.bean.jsonPara.SendSmsPara
import com.elsavel.Weddingg.ui.activity.index.RuleActivity
import com.elsavel.Weddingg.ui.utils.ButtonClickUtil
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.elsavel.Weddingg.ui.utils.TimestampUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.tencent.mmkv.MMKV
import com.zhy.http.okhttp.OkHttpUtils

import `in`.xiandan.countdowntimer.CountDownTimerSupport
import `in`.xiandan.countdowntimer.OnCountDownTimerListener
import kotlinx.android.synthetic.main.activity_login_bind_phone_num.*

class LoginBindPhoneNumActivity : AppCompatActivity(), View.OnClickListener {

    // Sent to the server as unionid, not as openid.
    private var openid: String? = null
    // A non-blank value sets wechatLogin to false and makes otherLogin send bindType "ali".
    private var aliId: String? = null
    private var wechatLogin = true
    private var sharePre: SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_bind_phone_num)
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }
        initView()
    }

    private fun initView() {
        // The "data" preferences hold "codeLeftTime" as an absolute epoch-millisecond deadline,
        // not a duration.
        sharePre = getSharedPreferences("data", Context.MODE_PRIVATE)
        aliId = intent.getStringExtra("aliId")
        if (!aliId.isNullOrBlank()) {
            wechatLogin = false
        }
        // A passed-in number skips the checks in onClick: there is no format check, fast-click
        // guard or deadline check before the code is sent.
        var phoneNum = intent.getStringExtra("phoneNum")
        if (!phoneNum.isNullOrBlank()) {
            phoneInput.setText(phoneNum)
            phoneInput.isEnabled = false
            sendCode(phoneNum)
        } else {
            // A code sent from another login screen is still counting down.
            val codeLeftTime = sharePre!!.getLong("codeLeftTime", 0) - System.currentTimeMillis()
            // For example, with a deadline saved 59000 ms after a send and the screen reopened
            // 20000 ms later, the timer resumes with 39000 ms left.
            if (codeLeftTime > 0) setTimer(codeLeftTime)
        }
        openid = intent.getStringExtra("openid")
        confirmBt.setOnClickListener(this)
        btnService.setOnClickListener(this)
        btnPrivacy.setOnClickListener(this)
        img_back.setOnClickListener(this)
        btnSendCode.setOnClickListener(this)
    }

    private fun setTimer(codeLeftTime: Long) {
        // Counts down from codeLeftTime and ticks every 1000 ms.
        val civ = CountDownTimerSupport(codeLeftTime, 1000)
        civ.setOnCountDownTimerListener(object : OnCountDownTimerListener {
            override fun onTick(millisUntilFinished: Long) {
                if (millisUntilFinished > 59000) {
                    btnSendCode.text = "(60s)重新获取"
                }

                // Builds the label from the seconds left, as computed by
                // TimestampUtil.getLeftSeconds.
                btnSendCode.text = "(" + TimestampUtil.getLeftSeconds(millisUntilFinished) + "s)重新获取"
            }

            // Only the label is reset here; whether a new send is allowed depends on the saved
            // deadline checked in onClick, not on this timer.
            override fun onFinish() {
                btnSendCode.text = "获取验证码"
            }

            override fun onCancel() {}

        })
        civ.start()
    }

    private fun sendCode(phoneNum: String?) {
        val callback = BaseCallback(this)
        callback.response = object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val type = object : TypeToken<ResultBean<String>>() {}.type
                val response = Gson().fromJson<ResultBean<String>>(response, type)
                // 10000 is the success code; for any other code the server's message is shown and
                // no deadline is saved.
                if (response.code == 10000) {
                    Toast.makeText(baseContext, "发送成功", Toast.LENGTH_SHORT).show()
                    // Saves the deadline before the timer starts, so another screen or a reopened
                    // one sees the same 59000 ms window.
                    sharePre!!.edit {
                        putLong("codeLeftTime", System.currentTimeMillis() + 59000)
                    }
                    setTimer(59000)
                } else {
                    Toast.makeText(baseContext, response.message, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailed(response: RequestResult) {
                Toast.makeText(baseContext, response.message, Toast.LENGTH_SHORT).show()
            }
        }

        // Both callers pass a non-null number: initView only calls this after a non-blank check,
        // and onClick passes the field's text.
        val sendSmsPara = SendSmsPara(
                mobile = phoneNum!!,
                type = "1"
        )
        OkHttpUtils.postString()
                .url(RootUrlUtil().sendRegistSmsCode)
                .content(Gson().toJson(sendSmsPara))
                .mediaType(CommonParaUtil.mediaType)
                .build()
                .execute(callback)
    }

    private fun otherLogin() {
        // An Alipay-style id takes precedence; without one the binding is treated as "wx".
        val s = if (!aliId.isNullOrBlank()) "ali" else "wx"
        val mmkv = MMKV.defaultMMKV()
        // The openid field is sent empty, and the intent's openid travels as unionid. myCode comes
        // from the MMKV key "data_myCode" and is null if the default MMKV instance is null.
        val otherLoginPara = OtherLoginPara(
                openid = "",
                aliId = aliId,
                bindType = s,
                unionid = openid,
                type = "2",
                alias = "",
                username = phoneInput.text.toString(),
                vcode = codeInput.text.toString(),
                myCode = mmkv?.decodeString("data_myCode")

        )
        val callback = BaseCallback(this)
        callback.response = object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val type = object : TypeToken<ResultBean<UserAndToken>>() {}.type
                // Only the data part of the result is read and handed on to
                // GetIntentUtil.userLogin.
                val userAndToken = Gson().fromJson<ResultBean<UserAndToken>>(response, type).data
                GetIntentUtil.userLogin(userAndToken)
            }

            override fun onFailed(response: RequestResult) {
                Toast.makeText(baseContext, response.message, Toast.LENGTH_SHORT).show()
            }
        }
        OkHttpUtils.postString()
                .url(RootUrlUtil().threeLogin)
                .content(Gson().toJson(otherLoginPara))
                .mediaType(CommonParaUtil.mediaType)
                .build()
                .execute(callback)

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
            R.id.btnSendCode -> {
                val phoneNum: String = phoneInput.text.toString()
                val b: Boolean = StringUtil.checkPhoneNum(phoneNum)
                // A missing preferences object or key gives 0, so the first send is never blocked
                // by the deadline.
                val resendAt = sharePre?.getLong("codeLeftTime", 0L) ?: 0L
                // A send needs all three: a number accepted by StringUtil.checkPhoneNum,
                // ButtonClickUtil.isFastClick returning true, and the current time at or past the
                // saved deadline.
                if (b && ButtonClickUtil.isFastClick() && System.currentTimeMillis() >= resendAt) {
                    sendCode(phoneNum)
                }
            }
            R.id.btnService -> {
                // Opens the ARouter route "/index/pdf" and passes it the agreement's title and PDF
                // URL.
                ARouter.getInstance().build("/index/pdf")
                        .withString("title", "注册协议")
                        .withString("url", "https://cdn.app-host.example/用户注册协议.pdf")
                        .navigation()
            }
            R.id.btnPrivacy -> {
                // The privacy page opens in RuleActivity, with its URL passed as the "url" extra.
                startActivity(Intent(this, RuleActivity::class.java).apply {
                    putExtra("url", "https://cdn.app-host.example/privacyAgreement.html")
                })
            }
            R.id.confirmBt -> {
                // The phone and code fields are read inside otherLogin, and no local check runs on
                // them first.
                otherLogin()
            }
        }
    }
}
