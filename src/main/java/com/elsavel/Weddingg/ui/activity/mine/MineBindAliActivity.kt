/*
 * Binds an Alipay account to the signed-in user. The screen prefills the account and real name
 * from cached user info and sends an SMS code with a countdown that carries over when the screen
 * is reopened. Saving runs three chained requests: updatePersonalInfo, then userBind on its
 * success, then upateShareUserInfo, which refreshes the cached user info and closes the screen. A
 * failure stops the chain; the first two steps show the server message and the last shows nothing.
 * sendCode and initView share the countdown's end time through the "codeLeftTime" key in the
 * "data" preferences.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.edit

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.UserInfo
import com.elsavel.Weddingg.bean.jsonPara.SendSmsPara
import com.elsavel.Weddingg.bean.jsonPara.UserBindPara
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.TimestampUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils

import `in`.xiandan.countdowntimer.CountDownTimerSupport
import `in`.xiandan.countdowntimer.OnCountDownTimerListener

import kotlin.concurrent.thread

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

/**
 * 绑定支付宝
 */
class MineBindAliActivity : SwipeBackActivity(){
    /**
     * Opened in initView and later used by sendCode's success callback, so initView must run
     * before any code request completes.
     */
    private var sharePre: SharedPreferences?=null
    /**
     * Holds the running countdown so onDestroy can stop it; each call to setTimer replaces it.
     */
    private var mTimer: CountDownTimerSupport? =null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_bind_ali)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fullScreen(false)
            .statusBarDarkFont(true)
            .init()
        initView()
    }
    private fun initView(){
        findViewById<TextView>(R.id.title_content).text = "绑定支付宝"
        // Only non-blank cached values are prefilled, so an unbound user sees empty fields.
        val alipayId = MmkvHelper.userInfo?.alipayId
        val name = MmkvHelper.userInfo?.realName
        if (!alipayId.isNullOrBlank()){
            findViewById<EditText>(R.id.inputAccount).setText(alipayId)
        }
        if (!name.isNullOrBlank()){
            findViewById<EditText>(R.id.inputName).setText(name)
        }

        findViewById<ImageView>(R.id.img_back).setOnClickListener { finish() }
        sharePre= getSharedPreferences("data", Context.MODE_PRIVATE)
       // The stored value is an absolute end time in milliseconds, so the remaining time is worked
       // out here. For example, a code sent 20 s ago leaves about 59000 - 20000 = 39000 ms, and
       // the countdown resumes from that point. A missing key gives 0 minus now, which is
       // negative, so no timer starts.
       var codeLeftTime = sharePre!!.getLong("codeLeftTime",0) - System.currentTimeMillis()
        if (codeLeftTime>0){
            setTimer(codeLeftTime)
        }

        findViewById<Button>(R.id.btnSave).setOnClickListener {
            val name= findViewById<EditText>(R.id.inputName).text.toString()
            val account = findViewById<EditText>(R.id.inputAccount).text.toString()
            val code = findViewById<EditText>(R.id.inputCode).text.toString()
            // Name and account are checked before the code, so when all three are empty the user
            // sees the name/account message, not the code message.
            if (name.isNotBlank()&&account.isNotBlank()){
                if (code.isBlank()){
                    Toast.makeText(this,"请输入验证码", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // The body is built by hand rather than from a parameter class, and userId is sent
                // as a string.
                val paras = JsonObject().apply {
                    addProperty("alipayId", account)
                    addProperty("username", MmkvHelper.userInfo?.username.toString())
                    addProperty("realName", name)
                    addProperty("userId", MmkvHelper.userId.toString())
                    addProperty("vcode", code)
                }.toString()
                // The account is passed separately because the bind request that follows a
                // successful update needs it.
                updatePersonalInfo(paras,account)
            }
            else{
                Toast.makeText(this,"请输入姓名或支付宝账号",Toast.LENGTH_SHORT).show()
            }
        }
        findViewById<Button>(R.id.btnSendCode).setOnClickListener {
            sendCode()
        }
    }
    private fun sendCode(){
        val username = MmkvHelper.userInfo?.username
        // Without a cached username, no request is sent and no message is shown.
        if (!username.isNullOrBlank()){
            val callback=BaseCallback(this)
            callback.response = object : BaseCallback.Response {
                override fun onSuccess(response: String?) {
                    Toast.makeText(baseContext,"发送成功",Toast.LENGTH_SHORT).show()
                    // Stores an absolute end time 59 s ahead so initView can resume the countdown
                    // after the screen is reopened.
                    sharePre!!.edit {
                        putLong("codeLeftTime", System.currentTimeMillis()+59000)
                    }
                    setTimer(59000)
                }

                override fun onFailed(response: RequestResult) {
                    Toast.makeText(baseContext,response.message,Toast.LENGTH_SHORT).show()
                }
            }
            // Like every request on this screen, this one carries the cached token as a header.
            val json = Gson().toJson(SendSmsPara(username,"7"))
            OkHttpUtils.postString()
                .url(RootUrlUtil().sendRegistSmsCode).content(json)
                .mediaType(CommonParaUtil.mediaType).addHeader("token", MmkvHelper.token)
                .build().execute(callback)
        }
    }
    /**
     * Counts down codeLeftTime milliseconds in one-second ticks, shows the remaining seconds on
     * the send button, and restores the button's label when the countdown finishes.
     */
    private fun setTimer(codeLeftTime:Long){
        mTimer= CountDownTimerSupport(codeLeftTime, 1000)
        mTimer!!.setOnCountDownTimerListener(object : OnCountDownTimerListener {
            override fun onTick(millisUntilFinished: Long) {
                if (millisUntilFinished>59000){
                    findViewById<Button>(R.id.btnSendCode).text="剩余:60s"
                }
                findViewById<Button>(R.id.btnSendCode).text="剩余:"+ TimestampUtil.getLeftSeconds(millisUntilFinished)+"s"
            }

            override fun onFinish() {
                findViewById<Button>(R.id.btnSendCode).text="发送验证码"
            }

            override fun onCancel() = Unit

        })
        mTimer!!.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its ticks no longer write to this activity's views after it is
        // destroyed.
        mTimer?.stop()
    }
    /**
     * Third step of the save chain: fetches the user's current info, stores it in MMKV under
     * "user_userInfo" and finishes the activity.
     */
    private fun upateShareUserInfo(){
        // Only the request setup runs on this new thread; the response is handled by the callback.
        thread(start = true) {
            val callback = BaseCallback(this)
            callback.response = object : BaseCallback.Response {
                override fun onSuccess(response: String?) {
                    // Parses the response as a ResultBean wrapping UserInfo, and its data field,
                    // possibly null, is what gets cached.
                    val type = object : TypeToken<ResultBean<UserInfo>>() {}.type
                    val result: ResultBean<UserInfo> =
                        Gson().fromJson(response, type)

                    val userInfo: UserInfo? = result.data

                    MmkvHelper.putObject("user_userInfo", userInfo)
                    finish()
                }

                // If the refresh fails, the screen stays open and shows nothing, even though the
                // bind has already succeeded.
                override fun onFailed(response: RequestResult) = Unit

            }
            val userId = MmkvHelper.userId
            // The body is built by string interpolation, with userId quoted as a string.
            OkHttpUtils.postString().url(RootUrlUtil().queryUserInfo).content("{\"userId\": \"${userId}\"}").mediaType(CommonParaUtil.mediaType).addHeader("token", MmkvHelper.token)
                .build().execute(callback)
        }
    }
    /**
     * Second step of the save chain: posts the account as an "ali" binding and, on success, moves
     * on to refreshing the cached user info.
     */
    private fun userBind(params: String){
       val callback= BaseCallback(this)
        callback.response = object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                Toast.makeText(baseContext,"绑定成功",Toast.LENGTH_SHORT).show()
                upateShareUserInfo()
            }
            override fun onFailed(response: RequestResult) {
                Toast.makeText(baseContext,response.message,Toast.LENGTH_SHORT).show()
            }
        }
        OkHttpUtils.postString()
            .url(RootUrlUtil().userBind).content(params)
            .mediaType(CommonParaUtil.mediaType).addHeader("token", MmkvHelper.token)
            .build().execute(callback)
    }

    /**
     * First step of the save chain: posts the form body, which includes vcode, to updateUser, and
     * builds the bind request only on success.
     */
    private fun updatePersonalInfo(params: String,account:String){
        val callback=BaseCallback(this)
        callback.response = object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                Toast.makeText(baseContext,"修改成功",Toast.LENGTH_SHORT).show()
             // Built after the update succeeds, from the account captured when save was pressed
             // and the cached userId.
             val params = Gson().toJson(UserBindPara(account,"ali","",MmkvHelper.userId))
                userBind(params)
            }
            override fun onFailed(response: RequestResult) {
                Toast.makeText(baseContext,response.message,Toast.LENGTH_SHORT).show()
            }
        }
        OkHttpUtils.postString()
            .url(RootUrlUtil().updateUser).content(params)
            .mediaType(CommonParaUtil.mediaType).addHeader("token", MmkvHelper.token)
            .build().execute(callback)
    }
}
