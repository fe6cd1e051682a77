/*
 * Runs the login screen, which logs in by phone number with either a password or an SMS
 * verification code, and also offers links to registration, password reset and third-party login.
 * onCreate styles the status bar and calls initView, which wires every button to the single
 * onClick dispatcher and resumes any SMS cooldown left from an earlier visit. onClick validates
 * the phone number before calling sendCode or userLogin, and both of them post to the server
 * through OkHttpUtils with a BaseCallback. The field login_type decides which form userLogin
 * sends, and the send button's own text doubles as the cooldown state that setTimer drives.
 */
package com.elsavel.Weddingg.ui.activity.login

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.UserAndToken
import com.elsavel.Weddingg.bean.index.IndexAdvDialog
import com.elsavel.Weddingg.bean.jsonPara.SendSmsPara
import com.elsavel.Weddingg.ui.activity.index.RuleActivity
import com.elsavel.Weddingg.ui.activity.index.WebviewActivity
import com.elsavel.Weddingg.ui.utils.ButtonClickUtil
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.LoginUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.elsavel.Weddingg.ui.utils.TimestampUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.MediaType

import `in`.xiandan.countdowntimer.CountDownTimerSupport
import `in`.xiandan.countdowntimer.OnCountDownTimerListener

import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : AppCompatActivity(), View.OnClickListener {
    // Starts at 0, and only changeLoginType flips it. userLogin reads it to pick between the
    // password form and the code form.
    private var login_type = 0 //0 密码登录 1验证码登录
    // Holds the "data" preferences file once initView has run. sendCode and initView use it to
    // store and read the absolute time at which the SMS cooldown ends.
    private var sharePre: SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fullScreen(false)
            .statusBarDarkFont(true)
            .init()
        initView()
    }

    // Counts down codeLeftTime milliseconds in one-second steps and writes the remaining seconds
    // onto btnSendCode. For example, 39000 ms starts near "剩余:39s" and ends on the idle label.
    // Each call starts a new timer and keeps no reference to it.
    private fun setTimer(codeLeftTime: Long) {
        val timerSupport = CountDownTimerSupport(codeLeftTime,1000)
        timerSupport.setOnCountDownTimerListener(object : OnCountDownTimerListener{
            override fun onTick(millisUntilFinished: Long) {
                if(millisUntilFinished > 59000){
                    btnSendCode.text = "剩余:60s"
                }
                btnSendCode.text = "剩余:" + TimestampUtil.getLeftSeconds(millisUntilFinished)+"s"
            }

            // Restores the exact idle label, because the btnSendCode branch of onClick only sends
            // a new code while the text equals this string.
            override fun onFinish() {
                btnSendCode.text = "发送验证码"
            }

            override fun onCancel() {

            }

        })
        timerSupport.start()
    }

    // The span offsets are character indices into this exact sentence: the first 12 characters
    // precede the brackets, so "《服务协议》" covers 12–18, "《隐私协议》" covers 18–24, "和" sits at 24, and
    // "《中国移动认证服务》" covers 25–35, the end of the text. Any edit to the wording means recomputing
    // every range below.
    private fun getSpan(): SpannableString {
        var text = SpannableString("登录即代表您已同意我们的《服务协议》《隐私协议》和《中国移动认证服务》")
        text.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false//去掉下划线
            }

            override fun onClick(widget: View) {
                // Opens the agreement through an ARouter path and passes the title and document
                // address as string extras.
                ARouter.getInstance().build("/index/pdf")
                    .withString("title", "注册协议")
                    .withString("url", "https://static.example/用户注册协议.pdf")
                    .navigation()
            }

        }, 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Each ClickableSpan gets a colour span over the same range, so the clickable text is
        // orange as well as free of underline.
        text.setSpan(ForegroundColorSpan(Color.parseColor("#FE9801")), 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)//指定颜色

        text.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false//去掉下划线
            }

            override fun onClick(widget: View) {
                var intent = Intent(this@LoginActivity, RuleActivity::class.java)
                intent.putExtra("url", "https://static.example/privacyAgreement.html")
                startActivity(intent)
            }

        }, 18, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(ForegroundColorSpan(Color.parseColor("#FE9801")), 18, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)//指定颜色

        text.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false//去掉下划线
            }

            override fun onClick(widget: View) {
                this@LoginActivity.startActivity(
                    Intent(this@LoginActivity.baseContext, WebviewActivity::class.java)
                        .putExtra("url", "")
                )
            }

        }, 25, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(ForegroundColorSpan(Color.parseColor("#FE9801")), 25, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }

    fun initView() {
        sharePre = getSharedPreferences("data", Context.MODE_PRIVATE)
        serviceText.text = getSpan()
        // Makes the tap on a span show no background highlight.
        serviceText.highlightColor = Color.TRANSPARENT
        // Without LinkMovementMethod the TextView does not deliver touches to ClickableSpan, so
        // the links would do nothing.
        serviceText.movementMethod = LinkMovementMethod.getInstance()

        // The stored value is an end time, not a duration. If a code was sent at T it holds
        // T+59000, and reopening the screen at T+20000 gives 39000, which resumes the countdown. A
        // value of 0, or an expired time, gives a non-positive number and leaves the button idle.
        val codeLeftTime = sharePre!!.getLong("codeLeftTime", 0) - System.currentTimeMillis()
        if(codeLeftTime > 0){
            setTimer(codeLeftTime)
        }

        register.setOnClickListener(this)
        forgetPassword.setOnClickListener(this)
        loginType.setOnClickListener(this)
        btnLogin.setOnClickListener(this)
        btnSendCode.setOnClickListener(this)
        codeInputBox.setOnClickListener(this)
        btnEye.setOnClickListener(this)
        wxLoginBt.setOnClickListener(this)
        aliLoginBt.setOnClickListener(this)
    }

    // Sends the login as a URL-encoded form to the userLog address. On success it saves the user's
    // newcomer flag and hands the user data to GetIntentUtil.userLogin, and on failure it toasts
    // the server message.
    private fun userLogin(phone:String,password:String,code:String) {
        // The form goes in the POST body, so the password or code stays out of the address.
        var form:String = ""
        // Both branches send loginType=4 and differ only in carrying passWord or VCode. The secret
        // fields go through Uri.encode so characters such as & or = cannot break the form, while
        // the phone is sent as typed after checkPhoneNum has accepted it.
        if(login_type == 0){
            form = "loginType=4" +
                    "&passWord=" + Uri.encode(password) +
                    "&userName=" + phone
        }
        else{
            form = "loginType=4" +
                    "&VCode=" + Uri.encode(code) +
                    "&userName=" + phone
        }
        val callback = BaseCallback(this)
        callback.setResponse(object : BaseCallback.Response{
            override fun onSuccess(response: String?) {
                val dataType = object : TypeToken<ResultBean<UserAndToken>>(){}.type
                // The success body is parsed as ResultBean<UserAndToken>, and its isNewer flag is
                // wrapped in an IndexAdvDialog with an empty second argument before
                // SharedPreferUtil stores it.
                val user = Gson().fromJson<ResultBean<UserAndToken>>(response, dataType)
                var advDialog = IndexAdvDialog(user.data.isNewer,"")
                SharedPreferUtil.insertNewer(this@LoginActivity,advDialog)
                GetIntentUtil.userLogin(user.data)
            }

            override fun onFailed(response: RequestResult) {
                Toast.makeText(baseContext, response.message, Toast.LENGTH_SHORT).show()
            }
        })
        OkHttpUtils.postString()
            .url(RootUrlUtil().userLog)
            .content(form)
            .mediaType(MediaType.parse("application/x-www-form-urlencoded"))
            .build().execute(callback)
    }

    // Requests an SMS code for phoneNum. Only a result code of 10000 counts as sent; any other
    // code just shows the server message.
    private fun sendCode(phoneNum:String) {
        val callback = BaseCallback(this)
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val dataType = object : TypeToken<ResultBean<String>>() {}.type
                val result = Gson().fromJson<ResultBean<String>>(response, dataType)
                if (result.code == 10000) {
                    Toast.makeText(baseContext, "发送成功", Toast.LENGTH_SHORT)
                        .show()
                    val editor = sharePre!!.edit()
                    // Persists the end of a 59-second cooldown before starting the on-screen
                    // timer, so initView can resume it if the activity is recreated.
                    editor.putLong("codeLeftTime",System.currentTimeMillis() + 59000)
                    editor.apply()
                    setTimer(59000)
                } else {
                    Toast.makeText(baseContext, result.message, Toast.LENGTH_SHORT)
                        .show()
                }
            }

            override fun onFailed(response: RequestResult) {

            }

        })
        // The body is JSON built from SendSmsPara with "2" as its second argument, and it is sent
        // with the stored token in a "token" header.
        val content = Gson().toJson(SendSmsPara(phoneNum,"2"))
        OkHttpUtils.postString()
            .url(RootUrlUtil().sendRegistSmsCode)
            .content(content)
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(callback)
    }

    // Toggles between the two input modes. The label shows the mode the user can switch to, not
    // the current one, so in code mode it reads "密码登录".
    private fun changeLoginType() {
        if(login_type == 0){
            loginType.text = "密码登录"
            codeInputBox.visibility = View.VISIBLE
            passwordInputBox.visibility = View.GONE
            login_type = 1
        }else{
            loginType.text = "验证码登录"
            codeInputBox.visibility = View.GONE
            passwordInputBox.visibility = View.VISIBLE
            login_type = 0
        }
    }

    // Uses the standard InputType values 144 (TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) and 128
    // (TYPE_TEXT_VARIATION_PASSWORD). Only an exact 144 is treated as visible, so any other value,
    // including the field's initial one, switches it to visible first.
    private fun setPasswordEye(et:EditText) {
        if (144 == et.inputType) {
            btnEye.setImageResource(R.mipmap.invisible)
            et.inputType = 128
            et.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            btnEye.setImageResource(R.mipmap.visible)
            et.inputType = 144
            et.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }
        // Changing the input type and transformation moves the cursor, so this puts it back at the
        // end of the text.
        et.setSelection(et.text.toString().length)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.register -> {
                startActivity(Intent(this, LoginRegisterActivity::class.java).putExtra("type",0))
            }
            R.id.forgetPassword -> {
                startActivity(Intent(this, LoginRegisterActivity::class.java).putExtra("type",1))
            }
            R.id.loginType -> changeLoginType()
            R.id.btnEye -> setPasswordEye(passwordInput)
            R.id.btnSendCode -> {
                val phoneNum = phoneInput.text.toString()
                val result = StringUtil.checkPhoneNum(phoneNum)
                if(result){
                    // The idle label doubles as the cooldown flag: while setTimer shows "剩余:Ns" a
                    // tap only warns the user, and nothing is sent.
                    if(btnSendCode.text == "发送验证码"){
                        sendCode(phoneNum)
                    }else{
                        Toast.makeText(this,"当前点击过于频繁，请等待时间结束后点击发送验证码！",Toast.LENGTH_SHORT).show()
                    }
                }else{
                    Toast.makeText(this,"手机号码格式有误，请重新输入！",Toast.LENGTH_SHORT).show()
                }
            }
            R.id.btnLogin -> {
                // Login proceeds only when ButtonClickUtil.isFastClick() returns true; otherwise
                // the tap is ignored silently.
                if (ButtonClickUtil.isFastClick()) {
                    val phoneNum = phoneInput.text.toString()
                    val result = StringUtil.checkPhoneNum(phoneNum)
                    if (result) {
                        val password = passwordInput.text.toString()
                        // Both fields are read regardless of mode, and userLogin uses only the one
                        // that login_type selects.
                        val code = codeInput.text.toString()
                        userLogin(phoneNum,password,code)
                    } else {
                        Toast.makeText(this, "手机号码格式有误，请重新输入！", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
            // Third-party login is handed off entirely to LoginUtil, with this activity passed in.
            R.id.wxLoginBt->{
                LoginUtil.wxLogin(this)
            }
            R.id.aliLoginBt->{
                LoginUtil.aliLogin(this)
            }
        }
    }


}
