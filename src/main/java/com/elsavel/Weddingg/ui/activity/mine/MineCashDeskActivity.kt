/*
 * Runs the order payment screen: it reads a SubmitOrder from the launching intent, shows its total
 * and seller name, and counts down to the order's overTime. The user picks a pay method, which is
 * stored in payType (1 for wx, 2 for ali). Pressing submit posts orderId and payType as JSON to
 * the prepay endpoint, with the stored token in the header. PayResponse then reads payType and
 * afterPaySkip back from this activity, so both must be set before the request goes out.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.jsonPara.PrepayPara
import com.elsavel.Weddingg.bean.mine.SubmitOrder
import com.elsavel.Weddingg.enumUtil.AfterPaySkip
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.TimestampUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.WaitDialog
import com.zhy.http.okhttp.OkHttpUtils
import `in`.xiandan.countdowntimer.CountDownTimerSupport
import `in`.xiandan.countdowntimer.OnCountDownTimerListener
import kotlinx.android.synthetic.main.activity_mine_cash_desk.*

class MineCashDeskActivity : AppCompatActivity() {

    // 0 means nothing has been chosen yet, and the submit handler refuses to send while it stays
    // 0.
    var payType: Int = 0// 支付方式 1-wx 2-ali
    // Filled from SubmitOrder.uoId; it stays empty when the intent has no submitOrder extra.
    private var orderId = ""

    // Starts as the OrderList code and is overwritten by the order's own value. PayResponse passes
    // it to PayUtil to decide which page opens after paying.
    var afterPaySkip = AfterPaySkip.OrderList.code

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_cash_desk)

        val immersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        immersionBar.fullScreen(false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()

        initData()
        initView()
    }

    fun initData() {
        val submitOrder: SubmitOrder? = intent.getParcelableExtra("submitOrder")
        submitOrder?.let {
            afterPaySkip = it.afterPaySkip
            orderId = it.uoId
            this.money.text = it.total.toString()
            this.sellerName.text = it.sellerName

            // Milliseconds left until overTime. For example, an overTime 15 minutes ahead gives
            // 900000, which the timer counts down in 1000 ms steps.
            val interval = it.overTime.minus(System.currentTimeMillis())
            val timer = CountDownTimerSupport(interval, 1000)
            timer.setOnCountDownTimerListener(object : OnCountDownTimerListener {
                override fun onTick(millisUntilFinished: Long) {
                    // Refreshes the remaining-time label on every tick, using TimestampUtil to
                    // format the milliseconds.
                    leftTimeText.text = "支付剩余时间：${
                        TimestampUtil.transToString(millisUntilFinished)
                    }"
                }

                override fun onFinish() {
                    // When the countdown ends, the label is hidden rather than left showing zero.
                    this@MineCashDeskActivity.leftTimeText.visibility = View.GONE
                }

                override fun onCancel() {
                }
            })
            timer.start()
        }
    }

    fun initView() {
        img_back.setImageResource(R.mipmap.left_black)
        img_back.setOnClickListener { finish() }
        title_content.text = "支付订单"

        // 点击更多其他支付
        this.checkMore.setOnClickListener {
            // The "more" link hides itself and reveals the ali option box.
            it.visibility = View.GONE
            this.aliPayBox.visibility = View.VISIBLE
        }

        // 点击微信支付
        this.wxPayBox.setOnClickListener {
            // The box and the checkbox listeners below do the same job. Each one keeps the two
            // checks mutually exclusive and keeps payType in step with the visible choice.
            this.wxCheck.isChecked = true
            this.aliCheck.isChecked = false
            payType = 1
        }
        // 点击支付宝支付
        this.aliPayBox.setOnClickListener {
            this.aliCheck.isChecked = true
            this.wxCheck.isChecked = false
            payType = 2
        }
        // 点击微信支付
        this.wxCheck.setOnClickListener {
            // Forcing isChecked to true means a second tap on an already checked box cannot leave
            // both boxes unchecked while payType keeps its value.
            this.wxCheck.isChecked = true
            this.aliCheck.isChecked = false
            payType = 1
        }
        // 点击支付宝支付
        this.aliCheck.setOnClickListener {
            this.aliCheck.isChecked = true
            this.wxCheck.isChecked = false
            payType = 2
        }
        // 点击支付
        this.submitOrderBox.setOnClickListener {

            if (payType == 0) {
                Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // PayResponse.onSuccess dismisses this dialog 200 ms after a response arrives.
            WaitDialog.show("请稍候")
            val callback = BaseCallback(this)
            // PayResponse holds this activity so it can read payType and afterPaySkip when the
            // response comes back.
            callback.setResponse(PayResponse(this))
            val para = PrepayPara(
                orderId, payType.toString()
            )
            val paraStr = Gson().toJson(para)
            // The request body is the PrepayPara JSON, sent as a raw string with
            // CommonParaUtil.mediaType.
            OkHttpUtils.postString().url(RootUrlUtil().prePay).content(paraStr)
                .mediaType(CommonParaUtil.mediaType).addHeader("token", MmkvHelper.getToken()).build()
                .execute(callback)
        }
    }

}
