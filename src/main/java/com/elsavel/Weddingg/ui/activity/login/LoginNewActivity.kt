/*
 * Login screen that offers SMS-code sign-in, password sign-in and a WeChat entry, switching
 * between three panels (phoneBox, codeBox, passwordBox) by their visibility. onCreate marks the
 * window secure, then sets the background, builds the agreement text and wires the listeners, in
 * that order. A single HttpRequestUtil is shared: sendCode and userLogin each set their callback
 * on it just before sending their request. On the phone panel a code is sent; on success the code
 * panel appears and a resend countdown starts, and finishing the code entry triggers login. The
 * password panel logs in directly, and most actions are blocked until the agreement checkbox
 * select is selected.
 */
package com.elsavel.Weddingg.ui.activity.login

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.content.Intent
import android.view.View
import android.view.WindowManager

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.UserAndToken
import com.elsavel.Weddingg.bean.index.IndexAdvDialog
import com.elsavel.Weddingg.ui.spannable.PrivacyClickableSpan
import com.elsavel.Weddingg.ui.spannable.RegisterClickableSpan
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.HttpRequestUtil
import com.elsavel.Weddingg.ui.utils.LoginUtil
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.elsavel.Weddingg.ui.utils.TimestampUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.blankj.utilcode.util.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.wynsbin.vciv.VerificationCodeInputView

import `in`.xiandan.countdowntimer.CountDownTimerSupport
import `in`.xiandan.countdowntimer.OnCountDownTimerListener

import kotlinx.android.synthetic.main.activity_login_new.*

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class LoginNewActivity : SwipeBackActivity(), View.OnClickListener {
    private val httpRequestUtil = HttpRequestUtil()

    /**
     * initView hard-codes span offsets for this exact text: characters 31–36 are the first
     * bracketed title and 38–43 the second, so any change to the wording means recomputing them.
     */
    private val spanInfo = SpannableString("未注册婚前婚后账号的手机号，登录时将自动注册，且代表您已经同意《用户协议》和《隐私保护》")
    private val registerSpan = RegisterClickableSpan()
    private val privacySpan = PrivacyClickableSpan()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_new)

        // FLAG_SECURE blocks screenshots and screen recording of this window and blanks its
        // preview in recent apps.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .fullScreen(false)
            .statusBarDarkFont(false)
            .init()
        initData()
        initView()
        initEvent()
    }

    /**
     * Back goes through backRule, so it steps from the code or password panel to the phone panel
     * instead of always closing the screen.
     */
    override fun onBackPressed() {
        backRule()
    }

    override fun onDestroy() {
        // Detaches the two clickable spans from the SpannableString, which this activity holds as
        // a field.
        spanInfo.removeSpan(registerSpan)
        spanInfo.removeSpan(privacySpan)
        super.onDestroy()
    }

    private fun initView() {
        // End offsets are exclusive, so 31..37 covers the six characters from the first 《 to its
        // 》. The colour span uses the same range, so the link and the highlight match.
        spanInfo.setSpan(registerSpan, 31, 37, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanInfo.setSpan(ForegroundColorSpan(Color.parseColor("#ffffff")), 31, 37, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 38..44 runs to the end of the string (length 44) and covers the second bracketed title.
        spanInfo.setSpan(privacySpan, 38, 44, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanInfo.setSpan(ForegroundColorSpan(Color.parseColor("#ffffff")), 38, 44, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        remarkText.text = spanInfo
        // Clicks on the spans reach their onClick only with LinkMovementMethod set.
        remarkText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun initData() {
        // The caller passes a drawable resource id under "bg"; when the extra is missing, 0 goes
        // to setImageResource.
        val intExtra = intent.getIntExtra("bg", 0)
        bgImage.setImageResource(intExtra)
    }

    /**
     * Called after each successful code send. It disables the resend button for the countdown, and
     * onFinish enables it again.
     */
    private fun setTimer() {
        btnLeftSecond.isEnabled = false
        // 59000 ms in total with a 1000 ms interval, so the label is refreshed about once a second
        // for 59 seconds and then reverts to plain resend text.
        val countDownTimerSupport = CountDownTimerSupport(59000, 1000)
        countDownTimerSupport.setOnCountDownTimerListener(object : OnCountDownTimerListener {
            override fun onTick(millisUntilFinished: Long) {
                btnLeftSecond.text =
                    "重新发送（" + TimestampUtil.getLeftSeconds(millisUntilFinished) + "s）"
            }

            override fun onFinish() {
                btnLeftSecond.isEnabled = true
                btnLeftSecond.text = "重新发送"
            }

            override fun onCancel() {
            }
        })
        countDownTimerSupport.start()
    }

    // 登录方法
    private fun userLogin(phoneNum: String, code: String?, password: String?) {
        WaitDialog.show("登录中")
        httpRequestUtil.setResponse(object : HttpRequestUtil.Response {
            override fun onSuccess(data: Any?) {
                WaitDialog.dismiss()
                // The cast expects the login request to report a UserAndToken on success; any
                // other type throws ClassCastException.
                val userInfo: UserAndToken = data as UserAndToken
                // Stores the isNewer flag from the response before the screen closes.
                SharedPreferUtil.insertNewer(
                    this@LoginNewActivity,
                    IndexAdvDialog(userInfo.isNewer, "")
                )
                // finish() runs before GetIntentUtil.userLogin, so this screen is already
                // finishing when that call happens.
                finish()
                GetIntentUtil.userLogin(userInfo)
            }

            override fun onFailed(message: String?) {
                TipDialog.show(message, WaitDialog.TYPE.ERROR)
                // Clearing the code lets the user type it again; a new complete entry fires
                // onComplete and retries the login.
                codeView.clearCode()
            }
        })
        httpRequestUtil.userLogin(phoneNum, password, code, this)
    }

    // 获取验证码方法
    private fun sendCode() {
        WaitDialog.show(this, "请稍候")
        // The number is read once here, so the confirmation text shows the number that was
        // actually sent even if the field changes while the request is pending.
        val phoneNum = phoneInput.text.toString()
        httpRequestUtil.setResponse(object : HttpRequestUtil.Response {
            override fun onSuccess(data: Any?) {
                WaitDialog.dismiss()
                ToastUtil.newToast(this@LoginNewActivity, "短信验证码已发送！")
                // On success the phone panel is swapped for the code panel, and the keyboard opens
                // on the code input.
                phoneBox.visibility = View.GONE
                codeBox.visibility = View.VISIBLE
                codePhoneText.text = "验证码已发送至${phoneNum}"
                setTimer()
                KeyboardUtils.showSoftInput(codeView.getmEditText())
            }

            override fun onFailed(message: String?) {
                TipDialog.show(message, WaitDialog.TYPE.ERROR)
            }
        })
        httpRequestUtil.sendCode(phoneNum, "2", this)
    }

    private fun initEvent() {
        phoneInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val length = phoneInput.text.toString().length
                // Exactly 11 characters enables sending. Any other length, such as 10 or 12,
                // disables it with grey text and the login_code_bg drawable.
                if (length == 11) {
                    btnSend.isEnabled = true
                    btnSend.setTextColor(Color.parseColor("#FFFFFF"))
                    btnSend.setBackgroundResource(R.drawable.combo_index_bug_bg)
                } else {
                    btnSend.isEnabled = false
                    btnSend.setTextColor(Color.parseColor("#777777"))
                    btnSend.setBackgroundResource(R.drawable.login_code_bg)
                }

                // The clear button is shown only while the field holds non-blank text.
                btnClearPhone1.visibility =
                    if (phoneInput.text.isNullOrBlank()) View.GONE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        codeView.setOnInputListener(object : VerificationCodeInputView.OnInputListener {
            // Fires once all code digits are entered. The phone number comes from phoneInput, the
            // field sendCode read, not from phoneInput1.
            override fun onComplete(code: String?) {
                KeyboardUtils.hideSoftInput(codeView)
                userLogin(phoneInput.text.toString(), code, null)
            }

            override fun onInput() {
            }
        })
        phoneInput1.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                btnClearPhone2.visibility =
                    if (phoneInput1.text.isNullOrBlank()) View.GONE else View.VISIBLE
                // Both password-panel watchers call judgeLogin, so the button state follows
                // whichever field changed.
                judgeLogin()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        passwordInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                btnClear.visibility =
                    if (passwordInput.text.isNullOrBlank()) View.GONE else View.VISIBLE
                btnSee.visibility =
                    if (passwordInput.text.isNullOrBlank()) View.GONE else View.VISIBLE
                judgeLogin()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        img_back.setOnClickListener(this)
        btnSend.setOnClickListener(this)
        btnLeftSecond.setOnClickListener(this)
        btnClear.setOnClickListener(this)
        btnSee.setOnClickListener(this)
        btnLogin.setOnClickListener(this)
        btnPassword.setOnClickListener(this)
        btnCodeLogin.setOnClickListener(this)
        btnForget.setOnClickListener(this)
        btnWeChatLogin.setOnClickListener(this)
        btnClearPhone1.setOnClickListener(this)
        btnClearPhone2.setOnClickListener(this)
        select.setOnClickListener(this)
    }

    // 判断登录
    private fun judgeLogin() {
        // Requires phoneInput1 to be exactly 11 characters and the password to be non-blank. For
        // example, 11 digits with an empty password leaves the button disabled.
        var canLogin =  // 判断正误
            !phoneInput1.text.isNullOrBlank() && phoneInput1.text.length == 11 && !passwordInput.text.isNullOrBlank()
        btnLogin.isEnabled = canLogin
        if (canLogin) {
            btnLogin.setTextColor(Color.parseColor("#FFFFFF"))
            btnLogin.setBackgroundResource(R.drawable.combo_index_bug_bg)
        } else {
            btnLogin.setTextColor(Color.parseColor("#777777"))
            btnLogin.setBackgroundResource(R.drawable.login_code_bg)
        }
    }

    // 返回按钮规则
    private fun backRule() {
        // Order matters: the later branches set phoneBox visible only after this check. So
        // stepping back from the code or password panel does not also finish the activity in the
        // same call.
        if (phoneBox.visibility == View.VISIBLE) {
            finish()
        }
        if (codeBox.visibility == View.VISIBLE) {
            codeBox.visibility = View.GONE
            phoneBox.visibility = View.VISIBLE
        }
        if (passwordBox.visibility == View.VISIBLE) {
            passwordBox.visibility = View.GONE
            phoneBox.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        // The agreement check guards code sending, switching to code login, password login and
        // WeChat. Switching to password login, forgot password and the clear buttons work without
        // it.
        when (v.id) {
            R.id.img_back -> {
                backRule()
            }

            R.id.select -> { // 选择框事件
                select.isSelected = !select.isSelected
            }

            // Resend takes the same path as the first send, so it reads phoneInput again and
            // restarts the countdown on success.
            R.id.btnSend, R.id.btnLeftSecond -> { // 前往获取验证码
                if (!select.isSelected) {
                    ToastUtil.newToast(this, "请先同意《用户协议及隐私政策》")
                    return
                }
                sendCode()
            }

            R.id.btnCodeLogin -> { // 验证码登录
                if (!select.isSelected) {
                    ToastUtil.newToast(this, "请先同意《用户协议及隐私政策》")
                    return
                }
                passwordBox.visibility = View.GONE
                phoneBox.visibility = View.VISIBLE
                topTitle.text = "手机号快速登录"
            }

            R.id.btnForget -> { // 忘记密码
                startActivity(Intent(this, LoginPasswordActivity::class.java))
            }

            R.id.btnClear -> { // 清除密码
                passwordInput.text.clear()
            }

            R.id.btnSee -> { // 切换密码显示
                // Compares the whole inputType with the visible-password variation alone, so only
                // the value set by the else branch counts as visible. Any other type, including
                // the one the layout starts with, switches to visible on the first tap.
                if (passwordInput.inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    passwordInput.inputType =
                        InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                    btnSee.setImageResource(R.mipmap.new_login_secret)
                } else {
                    passwordInput.inputType =
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    btnSee.setImageResource(R.mipmap.new_login_see)
                }
            }

            R.id.btnLogin -> { // 登录按钮
                if (!select.isSelected) {
                    ToastUtil.newToast(this, "请先同意《用户协议及隐私政策》")
                    return
                }
                userLogin(
                    phoneInput1.text.toString(),
                    null,
                    passwordInput.text.toString()
                )
            }

            R.id.btnPassword -> { // 切换账号密码登录
                // Also hides the code panel, so this switch works from either the phone panel or
                // the code panel.
                phoneBox.visibility = View.GONE
                codeBox.visibility = View.GONE
                passwordBox.visibility = View.VISIBLE
                topTitle.text = "账号密码登录"
            }

            R.id.btnWeChatLogin -> { // 微信登录
                if (!select.isSelected) {
                    ToastUtil.newToast(this, "请先同意《用户协议及隐私政策》")
                    return
                }
                LoginUtil.wxLogin(this)
            }

            R.id.btnClearPhone1 -> { // 清除手机号
                phoneInput.text.clear()
            }

            R.id.btnClearPhone2 -> { // 清除手机号
                phoneInput1.text.clear()
            }
        }
    }
}
