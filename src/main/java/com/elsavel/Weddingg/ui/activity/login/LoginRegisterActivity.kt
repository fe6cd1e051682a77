/*
 * Runs one screen that handles both account registration and password reset, chosen by the Int
 * "type" intent extra that initView reads once. Every click goes through onClick. The code button
 * calls sendCode, which posts an SMS request and starts a countdown; the countdown's deadline is
 * saved in the "data" preferences, so it survives reopening the screen. Submit calls
 * changePassword, which checks the phone and that the two passwords match, then posts either a
 * reset body or a registration body. A successful registration then calls userLogin, which posts a
 * form login and passes the parsed user and token to GetIntentUtil.
 */
package com.elsavel.Weddingg.ui.activity.login

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Paint
import android.os.Bundle
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.UserAndToken
import com.elsavel.Weddingg.bean.index.IndexAdvDialog
import com.elsavel.Weddingg.bean.jsonPara.SendSmsPara
import com.elsavel.Weddingg.bean.jsonPara.UpdatePasswordPara
import com.elsavel.Weddingg.bean.jsonPara.UserRegisterPara
import com.elsavel.Weddingg.ui.activity.index.RuleActivity
import com.elsavel.Weddingg.ui.utils.ButtonClickUtil
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.elsavel.Weddingg.ui.utils.TimestampUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.fm.openinstall.OpenInstall
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils

import `in`.xiandan.countdowntimer.CountDownTimerSupport
import `in`.xiandan.countdowntimer.OnCountDownTimerListener

import kotlinx.android.synthetic.main.activity_login_register.*

import java.net.URLEncoder
import okhttp3.MediaType

class LoginRegisterActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Set in initView; sendCode's success callback dereferences it with !!, so initView must run
     * first.
     */
    private var sharePre: SharedPreferences? = null

    /**
     * 0 means registration and 1 means password reset; initView overwrites this default from the
     * intent, and sendCode, changePassword and its callback all branch on it.
     */
    private var type = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_register)
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }
        // Called after setContentView, so the synthetic view references used in initView already
        // resolve to inflated views.
        initView()
    }

    fun initView() {
        // getInt yields 0 when the extras bundle exists but lacks the key, which selects
        // registration; the !! throws only when the intent carries no extras bundle at all.
        type = intent.extras?.getInt("type")!!
        sharePre = getSharedPreferences("data", Context.MODE_PRIVATE)
        // 获取验证码倒计时
        var codeLeftTime = sharePre!!.getLong("codeLeftTime", 0) - System.currentTimeMillis()
        // The stored value is an absolute deadline, so subtracting now gives the time left; e.g. a
        // code sent 20000 ms ago leaves 59000 − 20000 = 39000 ms, while the default 0 gives a
        // negative value and no timer.
        if (codeLeftTime > 0) {
            setTimer(codeLeftTime)
        }

        img_back.setImageResource(R.mipmap.left_black)
        // Only registration changes the hints and button text, shows the policy row and wires its
        // two document links; reset mode keeps whatever the layout defines.
        if (type == 0) {
            passwordInput.hint = getString(R.string.register_enter_password)
            passwordConfirm.hint = getString(R.string.register_confirm_password)
            btnSubmit.text = "立即注册"
            policy.visibility = View.VISIBLE
            btnService.setOnClickListener {
                ARouter.getInstance().build("/index/pdf")
                    .withString("title", "注册协议")
                    .withString("url", "https://static.wedding-app.example/用户注册协议.pdf")
                    .navigation()
            }
            btnPrivacy.setOnClickListener {
                val intent = Intent(this, RuleActivity::class.java)
                intent.putExtra("url", "https://static.wedding-app.example/privacyAgreement.html")
                startActivity(intent)
            }
        }
        // Underlines are applied in both modes, although the links only get listeners in
        // registration mode.
        btnService.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        btnPrivacy.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        img_back.setOnClickListener(this)
        btnEye.setOnClickListener(this)
        btnEye1.setOnClickListener(this)
        btnSendCode.setOnClickListener(this)
        btnSubmit.setOnClickListener(this)
    }

    /**
     * 获取验证码定时器
     */
    private fun setTimer(codeLeftTime :Long) {
        // Ticks every 1000 ms from the given remaining time; each call builds a new timer, and the
        // only state any timer touches is the button label.
        CountDownTimerSupport(codeLeftTime, 1000).apply {
            setOnCountDownTimerListener(object : OnCountDownTimerListener {
                override fun onTick(millisUntilFinished: Long) {
                    if (millisUntilFinished > 59000) {
                        btnSendCode.text = "剩余:60s"
                    }
                    // The number of seconds shown comes from TimestampUtil.getLeftSeconds, so its
                    // rounding depends on that helper.
                    btnSendCode.text = "剩余:" + TimestampUtil.getLeftSeconds(millisUntilFinished) + "s"
                }

                override fun onFinish() {
                    // Restoring this exact label is what lets sendCode send again, because it
                    // compares the button text against it.
                    btnSendCode.text = "发送验证码"
                }

                override fun onCancel() {}
            })
            start()
        }
    }

    private fun sendCode() {
        var phoneNum = phoneInput.text.toString()
        if (StringUtil.checkPhoneNum(phoneNum)) {
            // The button text serves as the cooldown flag: any other label, such as a running
            // countdown, blocks a new request.
            if (btnSendCode.text != "发送验证码") {
                Toast.makeText(this, "当前点击过于频繁，请等待时间结束后点击发送验证码！", Toast.LENGTH_SHORT).show()
                return
            }

            // Reset mode sends "3" as the SMS kind and every other type sends "1".
            var registType = if (type == 1) "3" else "1"
            val callback = BaseCallback(this)
            callback.setResponse(object : BaseCallback.Response {
                override fun onSuccess(response: String?) {
                    Toast.makeText(baseContext, "发送成功", Toast.LENGTH_SHORT).show()

                    val editor = sharePre!!.edit()
                    // Saving now + 59000 as a deadline lets initView resume the same countdown if
                    // the screen is recreated before it ends.
                    editor.putLong("codeLeftTime", System.currentTimeMillis() + 59000)
                    editor.apply()
                    setTimer(59000)
                }

                override fun onFailed(response: RequestResult) {
                    Toast.makeText(baseContext, response.message, Toast.LENGTH_SHORT).show()
                }
            })

            // The body is SendSmsPara serialized to JSON by Gson, posted with the shared media
            // type and the stored token header.
            val content = Gson().toJson(SendSmsPara(phoneNum, registType))
            OkHttpUtils.postString()
                .url(RootUrlUtil().sendRegistSmsCode)
                .content(content)
                .mediaType(CommonParaUtil.mediaType)
                .addHeader("token", MmkvHelper.token)
                .build()
                .execute(callback)
        } else {
            Toast.makeText(this, "手机号码格式有误，请重新输入！", Toast.LENGTH_SHORT).show()
        }
    }

    private fun userLogin(phone: String, password: String) {
        // The form goes in the POST body, so the password stays out of the address that logs keep.
        val form = "loginType=4" + "&passWord=" +
                URLEncoder.encode(password, "UTF-8") + "&userName=" + phone

        val callback = BaseCallback(this)
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val gson = Gson()
                // Supplies the full generic Type for ResultBean<UserAndToken>, which Gson needs to
                // build the nested data object.
                val type = UserAndTokenResultType().type
                val data = gson.fromJson<ResultBean<UserAndToken>>(response, type).data

                // The newer flag from the response is saved with an empty second field before
                // GetIntentUtil.userLogin receives the user and token.
                SharedPreferUtil.insertNewer(this@LoginRegisterActivity, IndexAdvDialog(data.isNewer, ""))
                GetIntentUtil.userLogin(data)
            }

            override fun onFailed(response: RequestResult) {
                Toast.makeText(baseContext, response.message, Toast.LENGTH_SHORT).show()
            }
        })

        // Unlike the SMS and register or reset requests, this one carries no token header and is
        // sent as a form rather than JSON.
        OkHttpUtils.postString()
            .url(RootUrlUtil().userLog)
            .content(form)
            .mediaType(MediaType.parse("application/x-www-form-urlencoded"))
            .build()
            .execute(callback)
    }

    private fun changePassword() {
        val phoneNum = phoneInput.text.toString()
        val password = passwordInput.text.toString()
        var confirmPassword = passwordConfirm.text.toString()
        // The phone format is checked before password equality, so a bad number reports only the
        // phone error; with a valid phone, "abc" against "abd" shows the mismatch toast and sends
        // nothing.
        if (StringUtil.checkPhoneNum(phoneNum)) {
            if (password == confirmPassword) {
                // Registration posts to RootUrlUtil().userLogin, not to userLog, which userLogin()
                // uses; both bodies carry phone, SMS code, password and confirmation, and the
                // registration body adds an empty fifth field.
                var url = if (type == 1) RootUrlUtil().updatePassword else RootUrlUtil().userLogin

                var content = if (type == 1) {
                    Gson().toJson(
                        UpdatePasswordPara(
                            phoneNum,
                            codeEdit.text.toString(),
                            password,
                            confirmPassword
                        )
                    )
                } else {
                    Gson().toJson(
                        UserRegisterPara(
                            phoneNum,
                            codeEdit.text.toString(),
                            password,
                            confirmPassword,
                            ""
                        )
                    )
                }

                val callback = BaseCallback(this)
                callback.setResponse(object : BaseCallback.Response {
                    // type is read when the response arrives; only initView assigns it, so it
                    // still holds the mode the request was sent in.
                    override fun onSuccess(response: String?) {
                        if (type == 1) {
                            Toast.makeText(baseContext, "修改密码成功", Toast.LENGTH_SHORT).show()
                            // LoginActivity is started without finishing this screen, so this
                            // screen stays on the back stack beneath it.
                            startActivity(
                                Intent(
                                    baseContext,
                                    LoginActivity::class.java
                                )
                            )
                        } else {
                            Toast.makeText(baseContext, "注册成功", Toast.LENGTH_SHORT).show()
                            OpenInstall.reportRegister()
                            // Logs in at once with the phone and password captured before the
                            // request, so edits to the fields afterwards have no effect on it.
                            userLogin(phoneNum, password)
                        }
                    }

                    override fun onFailed(response: RequestResult) {
                        Toast.makeText(baseContext, response.message, Toast.LENGTH_SHORT).show()
                    }
                })

                OkHttpUtils.postString()
                    .url(url)
                    .content(content)
                    .mediaType(CommonParaUtil.mediaType)
                    .addHeader("token", MmkvHelper.token)
                    .build()
                    .execute(callback)
            } else {
                Toast.makeText(this, "两次密码输入不一致，请检查后重新输入！", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, "手机号码格式有误，请重新输入！", Toast.LENGTH_SHORT).show()
        }
    }

    fun setPasswordEye(editText: EditText, imageView: ImageView) {
        // The mode is judged by exact equality with this one inputType value, so any other value
        // counts as hidden and the tap reveals the text.
        if (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD == editText.inputType) {
            imageView.setImageResource(R.mipmap.invisible)
            // 设置密码为隐藏的
            editText.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            imageView.setImageResource(R.mipmap.visible)
            // 设置密码为显示的
            editText.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }
        // 设置光标位置到最后
        editText.setSelection(editText.text.toString().length)
    }

    override fun onClick(p0: View?) {
        when(p0?.id) {
            // 返回
            R.id.img_back -> finish()
            // 密码显隐
            R.id.btnEye -> setPasswordEye(passwordInput, btnEye)
            R.id.btnEye1 -> setPasswordEye(passwordConfirm, btnEye1)
            // 验证码
            R.id.btnSendCode -> sendCode()
            // 提交
            R.id.btnSubmit -> { if (ButtonClickUtil.isFastClick()) { changePassword() } }
        }
    }
}
