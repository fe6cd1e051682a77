/*
 * Lets the user request a cash withdrawal, choosing one of two methods and confirming with an SMS
 * code. The available amount arrives as the "money" float extra and is prefilled in the input. The
 * screen then resumes any unfinished code countdown kept in the "data" preferences, loads system
 * parameters for the limits text, and wires the clicks. Sending a code stores an expiry time 59 s
 * ahead and runs a countdown on the button. Withdrawing validates the method, amount and code
 * locally before posting. On success it refreshes the cached user info and opens the withdrawal
 * list. Every request posts JSON with the stored token header and handles the reply through
 * BaseCallback.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.UserInfo
import com.elsavel.Weddingg.bean.jsonPara.InsertWithdrawPara
import com.elsavel.Weddingg.bean.jsonPara.SendSmsPara
import com.elsavel.Weddingg.bean.mine.SysParameters
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.TimestampUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import `in`.xiandan.countdowntimer.CountDownTimerSupport
import `in`.xiandan.countdowntimer.OnCountDownTimerListener
import kotlin.concurrent.thread
import kotlinx.android.synthetic.main.activity_mine_withdraw.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MineWithdrawActivity : SwipeBackActivity(), View.OnClickListener {
    /**
     * The upper limit for a withdrawal. It defaults to 0 when the extra is absent, so in that case
     * any positive amount is rejected.
     */
    private var canDrawMoney: Float = 0.0f
    /**
     * "0" means no method is chosen and blocks withdrawing. "1" pairs with wxCheck and "2" with
     * aliCheck. The value is sent as the first InsertWithdrawPara argument.
     */
    private var wType = "0"
    /**
     * Assigned in initView and read with !!, so the code paths that use it depend on initView
     * having run first.
     */
    private var sharePre: SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_withdraw)

        ImmersionBar.with(this)
            .transparentStatusBar()
            .fullScreen(false)
            .statusBarDarkFont(true)
            .init()

        initData()
        initView()
    }

    fun initData() {
        canDrawMoney = intent.getFloatExtra("money", 0f)
        // The Float is shown through toString, so 12.5f appears as "12.5" and 0f as "0.0".
        moneyInput.setText(canDrawMoney.toString())
    }

    fun initView() {
        sharePre = getSharedPreferences("data", Context.MODE_PRIVATE)

        // Resume the verification code countdown if it is still running
        var codeLeftTime = sharePre!!.getLong("codeLeftTime", 0) - System.currentTimeMillis()
        // "codeLeftTime" stores an absolute expiry, so subtracting now gives the remaining
        // milliseconds. For example, an expiry 30 s ahead gives 30000 and resumes the countdown. A
        // default of 0 or a past expiry gives a value of 0 or less, and no timer starts.
        if (codeLeftTime > 0) {
            setTimer(codeLeftTime)
        }

        title_content.text = "提现"

        getSysParameters()

        img_back.setOnClickListener(this)
        btnSendCode.setOnClickListener(this)
        wxLayout.setOnClickListener(this)
        aliLayout.setOnClickListener(this)
        wxCheck.setOnClickListener(this)
        aliCheck.setOnClickListener(this)
        btnWithdraw.setOnClickListener(this)
    }

    private fun setTimer(codeLeftTime: Long) {
        // Ticks every 1000 ms over codeLeftTime. Each call creates and starts a new timer object.
        val countDownTimerSupport = CountDownTimerSupport(codeLeftTime, 1000)
        countDownTimerSupport.setOnCountDownTimerListener(object : OnCountDownTimerListener {
            override fun onTick(millisUntilFinished: Long) {
                if (millisUntilFinished > 59000) {
                    btnSendCode.text = "剩余:60s"
                }
                btnSendCode.text = "剩余:" + TimestampUtil.getLeftSeconds(millisUntilFinished) + "s"
            }

            override fun onCancel() {
            }

            override fun onFinish() {
                // Restores the send label once the countdown ends.
                btnSendCode.text = "发送验证码"
            }
        })
        countDownTimerSupport.start()
    }

    private fun changeWithdrawWay(type: String) {
        wType = type
        // Any other value only updates wType and leaves both boxes unchanged; onClick passes only
        // "1" or "2".
        if (type == "1") {
            wxCheck.isChecked = true
            aliCheck.isChecked = false
        } else if (type == "2") {
            wxCheck.isChecked = false
            aliCheck.isChecked = true
        }
    }

    private fun getSysParameters() {
        val url = RootUrlUtil().getSysParameters
        val callback = BaseCallback(this)
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String) {
                // The anonymous TypeToken keeps the generic argument, so Gson builds a
                // ResultBean<SysParameters> rather than a raw map.
                val resulbean = object : TypeToken<ResultBean<SysParameters>>() {}.type
                val json: ResultBean<SysParameters> = Gson().fromJson(response, resulbean)
                var bean = json.data as SysParameters
                // The minimum amount and the count come from the server. The fee percentage is
                // fixed text.
                remarkTextBox.text = "*实际到账金额将扣除" +
                        "0.6%手续费，此手续费为第三方支付平台收取" + "\n" +
                        "*单次提现金额≥"+ bean.userMinMoney +"\n" +
                        "*每日提现次数≤" + bean.userMonthlyFrequency + "次"
            }

            // On failure the remark keeps whatever text the layout defines.
            override fun onFailed(response: RequestResult) {
            }
        })
        // The parameters endpoint is sent an empty JSON object as its body.
        OkHttpUtils.postString().url(url).content("{}")
                .mediaType(CommonParaUtil.getMediaType())
                .addHeader("token", MmkvHelper.getToken())
                .build().execute(callback)
    }

    private fun upateShareUserInfo() {
        thread {
            var userId = MmkvHelper.getUserId()
            var url = RootUrlUtil().queryUserInfo
            var callback = BaseCallback(this)
            callback.setResponse(object : BaseCallback.Response {
                override fun onSuccess(response: String) {
                    var resulbean = object : TypeToken<ResultBean<UserInfo>>() {}.type
                    var json: ResultBean<UserInfo> = Gson().fromJson(response, resulbean)
                    // Caches the fresh profile under "user_userInfo" for later MmkvHelper reads.
                    MmkvHelper.putObject("user_userInfo",json!!.data as UserInfo)
                }

                override fun onFailed(response: RequestResult) {

                }

            })
            // The body is built by concatenation: userId 42 produces {"userId": "42"}.
            OkHttpUtils.postString().url(url)
                    .content("{\"userId\": \""+userId+"\"}")
                    .mediaType(CommonParaUtil.getMediaType())
                    .addHeader("token", MmkvHelper.getToken())
                    .build().execute(callback)
        }
    }

    private fun withdrawRequest(money: String, vcode: String) {
        val url = RootUrlUtil().insertSysWithdrawal
        val callback = BaseCallback(this)
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String) {
                // On success the user sees a toast, the cached profile is refreshed and the list
                // opens. This activity is not finished, so it stays on the back stack.
                Toast.makeText(baseContext, "申请提现成功", Toast.LENGTH_SHORT).show()
                upateShareUserInfo()
                startActivity(Intent(baseContext, MineWithdrawListActivity::class.java))
            }

            override fun onFailed(response: RequestResult) {
                Toast.makeText(baseContext, response.message, Toast.LENGTH_SHORT).show()
            }
        })
        val userInfo = MmkvHelper.getUserInfo()
        // The username is sent as the phone. The !! throws if no user info is cached or its
        // username is null.
        val phone = userInfo?.username!!
        var json = Gson().toJson(InsertWithdrawPara(
                wType,
                "2",
                MmkvHelper.getUserId(),
                money,
                vcode,
                phone
        ))
        OkHttpUtils.postString().url(url).content(json)
                .mediaType(CommonParaUtil.getMediaType())
                .addHeader("token", MmkvHelper.getToken())
                .build().execute(callback)
    }

    private fun sendCode() {
        val url = RootUrlUtil().sendRegistSmsCode
        val callback = BaseCallback(this)
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String) {
                val resulbean = object : TypeToken<ResultBean<String>>() {}.type
                val json: ResultBean<String> = Gson().fromJson(response, resulbean)
                // Only code 10000 counts as sent. Any other code shows the server message and
                // starts no countdown.
                if (json.code == 10000) {
                    Toast.makeText(baseContext, "发送成功", Toast.LENGTH_SHORT).show()
                    val editor = sharePre!!.edit()
                    // An absolute expiry is stored so that reopening this screen resumes the
                    // countdown in initView.
                    editor.putLong(
                            "codeLeftTime",
                            System.currentTimeMillis() + 59 * 1000
                    )
                    editor.apply()
                    // The immediate countdown uses the same 59000 ms duration as the stored
                    // expiry.
                    setTimer(59 * 1000)
                } else {
                    Toast.makeText(baseContext, json.message, Toast.LENGTH_SHORT).show()
                }

            }

            override fun onFailed(response: RequestResult) {
                Toast.makeText(baseContext, response.message, Toast.LENGTH_SHORT).show()
            }
        })
        val userInfo = MmkvHelper.getUserInfo()
        // The same cached username is used as the SMS target.
        val phone = userInfo?.username!!
        val json = Gson().toJson(SendSmsPara(
                phone,
                "6"
        ))
        OkHttpUtils.postString().url(url).content(json)
                .mediaType(CommonParaUtil.getMediaType())
                .addHeader("token", MmkvHelper.getToken())
                .build().execute(callback)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                this.finish()
            }
            // Tapping the checkbox or its surrounding layout selects the same method.
            R.id.wxCheck, R.id.wxLayout -> {
                changeWithdrawWay("1")
            }
            R.id.aliCheck, R.id.aliLayout -> {
                changeWithdrawWay("2")
            }
            R.id.btnSendCode -> {
                sendCode()
            }
            R.id.btnWithdraw -> {
                var money = moneyInput.text.toString()
                var inputCode = inputCode.text.toString()
                // The checks run in order: method and amount present, then code present, then the
                // amount parses, then it is within the limit. The first failure shows a toast and
                // stops.
                if (wType == "0" || money.isBlank()) {
                    Toast.makeText(baseContext, "请选择提现方式或填写提现金额", Toast.LENGTH_SHORT).show()
                    return
                }
                if (inputCode.isBlank()) {
                    Toast.makeText(baseContext, "请输入验证码", Toast.LENGTH_SHORT).show()
                    return
                }
                // Text such as "abc" or "1.2.3" gives null and gets the same message as an empty
                // amount.
                var cm = money.toFloatOrNull()
                if (cm == null) {
                    Toast.makeText(baseContext, "请选择提现方式或填写提现金额", Toast.LENGTH_SHORT).show()
                    return
                }
                // For example, with canDrawMoney 100, "150" is rejected while "100" passes,
                // because an equal amount is allowed.
                if (cm > canDrawMoney) {
                    Toast.makeText(baseContext, "提现金额大于可提现金额，请重新输入！", Toast.LENGTH_SHORT).show()
                    return
                }
                // The amount is re-serialized from the Float, so an input of "50" is sent as
                // "50.0".
                withdrawRequest(cm.toString(), inputCode)
            }
        }
    }
}
