/*
 * Resets or changes the password for a phone number in two requests through one shared
 * HttpRequestUtil. sendCode asks for an SMS code and, on success, starts a countdown that disables
 * the send button. submit checks all four fields locally before calling changePassword. Each
 * action sets the util's response listener with setResponse just before sending, so the reply goes
 * to the handler of the action that ran last. The countdown timer is stopped in onDestroy so its
 * ticks stop touching the button once the screen is gone.
 */
package com.elsavel.Weddingg.ui.activity.login

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.utils.HttpRequestUtil
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.elsavel.Weddingg.ui.utils.TimestampUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import `in`.xiandan.countdowntimer.CountDownTimerSupport
import `in`.xiandan.countdowntimer.OnCountDownTimerListener

/**
 * 忘记密码 / 修改密码 (extra "type" 1, from the settings screen, with the user's phone filled
 * in): phone, SMS code (type "3", as the register screen's reset) and the new password twice,
 * sent through HttpRequestUtil.changePassword.
 */
class LoginPasswordActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Shared by both requests. Its response listener is whichever one sendCode or submit set most
     * recently.
     */
    private val httpRequestUtil = HttpRequestUtil()
    /**
     * Null until the first code is sent successfully; each successful send creates a new timer.
     */
    private var timer: CountDownTimerSupport? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_password)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fullScreen(false)
            .statusBarDarkFont(true)
            .init()
        val type = intent.getIntExtra("type", 0)
        findViewById<TextView>(R.id.title_content).text = if (type == 1) "修改密码" else "忘记密码"
        if (type == 1) {
            // In change mode the stored user's username fills the phone field. With no stored user
            // the field stays empty.
            findViewById<EditText>(R.id.phoneInput).setText(MmkvHelper.getUserInfo()?.username)
        }
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<TextView>(R.id.btnSendCode).setOnClickListener(this)
        findViewById<Button>(R.id.btnSubmit).setOnClickListener(this)
    }

    override fun onDestroy() {
        timer?.stop()
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
            R.id.btnSendCode -> sendCode()
            R.id.btnSubmit -> submit()
        }
    }

    private fun sendCode() {
        val phone = findViewById<EditText>(R.id.phoneInput).text.toString().trim()
        if (!StringUtil.checkPhoneNum(phone)) {
            ToastUtil.blackToast("手机号码格式有误，请重新输入！")
            return
        }
        WaitDialog.show(this, "请稍候")
        httpRequestUtil.setResponse(object : HttpRequestUtil.Response {
            override fun onSuccess(data: Any?) {
                WaitDialog.dismiss()
                ToastUtil.blackToast("发送成功")
                startTimer()
            }

            override fun onFailed(message: String?) {
                // On failure an error tip is shown and no countdown starts, so the send button
                // stays enabled for another try.
                TipDialog.show(message, WaitDialog.TYPE.ERROR)
            }
        })
        httpRequestUtil.sendCode(phone, "3", this)
    }

    private fun startTimer() {
        val btnSendCode = findViewById<TextView>(R.id.btnSendCode)
        btnSendCode.isEnabled = false
        // Runs 59 seconds in one-second ticks. Each tick shows the remaining time from
        // TimestampUtil.getLeftSeconds, and onFinish re-enables the button and restores its label.
        timer = CountDownTimerSupport(59000, 1000).apply {
            setOnCountDownTimerListener(object : OnCountDownTimerListener {
                override fun onTick(millisUntilFinished: Long) {
                    btnSendCode.text = "剩余:" + TimestampUtil.getLeftSeconds(millisUntilFinished) + "s"
                }

                override fun onFinish() {
                    btnSendCode.isEnabled = true
                    btnSendCode.text = "发送验证码"
                }

                override fun onCancel() {
                }
            })
            start()
        }
    }

    private fun submit() {
        val phone = findViewById<EditText>(R.id.phoneInput).text.toString().trim()
        val code = findViewById<EditText>(R.id.codeInput).text.toString().trim()
        // The passwords are not trimmed, so spaces count toward the length and must match exactly.
        val password = findViewById<EditText>(R.id.passwordInput).text.toString()
        val confirm = findViewById<EditText>(R.id.passwordConfirm).text.toString()
        // The checks run in order and only the first failure is shown: phone format, a non-blank
        // code, a password of 6 to 16 characters, then a matching confirmation. For example, a
        // 5-character password reports the length rule even if the confirmation also differs.
        when {
            !StringUtil.checkPhoneNum(phone) -> ToastUtil.blackToast("手机号码格式有误，请重新输入！")
            code.isBlank() -> ToastUtil.blackToast("请输入验证码")
            password.length !in 6..16 -> ToastUtil.blackToast(getString(R.string.register_enter_password))
            password != confirm -> ToastUtil.blackToast("两次密码输入不一致，请检查后重新输入！")
            else -> {
                WaitDialog.show(this, "提交中")
                httpRequestUtil.setResponse(object : HttpRequestUtil.Response {
                    override fun onSuccess(data: Any?) {
                        WaitDialog.dismiss()
                        ToastUtil.blackToast("修改密码成功")
                        finish()
                    }

                    override fun onFailed(message: String?) {
                        TipDialog.show(message, WaitDialog.TYPE.ERROR)
                    }
                })
                // Both the password and its confirmation are sent. Only a successful reply closes
                // the screen.
                httpRequestUtil.changePassword(phone, code, password, confirm, this)
            }
        }
    }
}
