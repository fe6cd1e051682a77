/*
 * Collects an amount, a payment method and, for UNION, a period count, then posts them as JSON to
 * a payment endpoint and opens the returned counter URL in LklWebViewActivity. In onCreate,
 * initData reads the intent extras and hides options based on type and hotelPayType, and then
 * initView wires the click handlers. The out_order_no from the server is kept in merOrderId, and
 * every later onResume queries two status endpoints with it, closing the screen when either
 * reports SUCCESS. A ShowEvent5 on EventBus also closes it; the screen registers for it in
 * onCreate and unregisters in onDestroy.
 */
package com.elsavel.Weddingg.ui.activity.lkl

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.jsonPara.YinLianpayPara
import com.elsavel.Weddingg.ui.dialog.BottomUniversalDialog
import com.elsavel.Weddingg.ui.utils.AppUtils
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.Weddingg.utils.ShowEvent5
import com.elsavel.Weddingg.utils.StringUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.ph.tostart.utils.MarketUtils
import com.zhy.http.okhttp.OkHttpUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 拉卡拉支付
 */
class LKLPayActivity : AppCompatActivity() {
    /**
     * Read from the "type" extra; 1 routes submit through the two-choice dialog and hides the
     * union row, its text and the period row, while any other value sends the request directly.
     */
    private var type = 0//1：补差价
    /**
     * Empty until a method is picked; then holds "WECHAT", "ALIPAY" or "UNION", which is sent as
     * the method field and passed on to the web view.
     */
    var payType = ""
    private var sellerId = ""
    /**
     * Filled from out_order_no after a successful create request; while it is non-empty, each
     * onResume queries the payment status with it.
     */
    var merOrderId = ""//商户订单号
    /**
     * Falls back to the literal text "null" when the extra is absent, so only the exact values
     * PRE_PAY and POST_PAY change what is shown or sent.
     */
    private var hotelPayType = ""//酒店支付类型 ，预付/后付时隐藏云闪付
    /**
     * Also falls back to the text "null"; it is sent only by the type 1 dialog requests, while the
     * direct flow sends an empty string instead.
     */
    private var orderId = ""//补差价的订单id

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers before any event can arrive so onShow can receive ShowEvent5; onDestroy undoes
        // this.
        EventBus.getDefault().register(this)
        setContentView(R.layout.activity_lkl_pay)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fullScreen( false)
            .statusBarDarkFont(true)
            .init()
        // initData calls findViewById, so it must run after setContentView; initView follows it
        // and attaches the listeners.
        initData()
        initView()
    }

    private fun initData() {
        this.sellerId = intent.getStringExtra("sellerId") ?: ""
        this.type = intent.getIntExtra("type", 0)
        hotelPayType =  intent.getStringExtra("hotelPayType") ?: "null"
        orderId =  intent.getStringExtra("orderId") ?: "null"
        // finish() only schedules the close, so the visibility changes below and initView still
        // run before the activity goes away.
        if (StringUtils.isEmpty(this.sellerId)) {
            ToastUtil.newToast(this, "未获取到商家信息！")
            finish()
        }

        if (hotelPayType.isNotEmpty()){
            // Prepaid and postpaid hotel orders hide the union row and text_2, leaving WeChat and
            // Alipay as the visible choices; the same two values make submit send "PRE".
            if(hotelPayType == "PRE_PAY" || hotelPayType == "POST_PAY"){
                findViewById<LinearLayout>(R.id.yunShanFu).visibility = View.GONE
                findViewById<TextView>(R.id.text_2).visibility =View.GONE
            }

        }

        // Beyond hiding the union option, this flow also hides the period row, so no period count
        // is shown for this kind of order.
        if(type == 1){
            //补差价
            findViewById<LinearLayout>(R.id.yunShanFu).visibility = View.GONE
            findViewById<LinearLayout>(R.id.periodsLin).visibility = View.GONE
            findViewById<TextView>(R.id.text_2).visibility = View.GONE
        }


    }

    private fun initView() {
        findViewById<LinearLayout>(R.id.title_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.title_content).text = "输入金额"

        // The row and its checkbox below run the same body, so a tap on either leaves exactly one
        // box checked and payType in step; change both copies together.
        findViewById<LinearLayout>(R.id.wxPayBox).setOnClickListener {
            findViewById<CheckBox>(R.id.wxCheck).isChecked = true
            findViewById<CheckBox>(R.id.aliCheck).isChecked = false
            findViewById<CheckBox>(R.id.yunShanFuCheck).isChecked = false
            findViewById<LinearLayout>(R.id.periodsLin).visibility = View.GONE
            payType = "WECHAT"
        }

        findViewById<LinearLayout>(R.id.aliPayBox).setOnClickListener {
            findViewById<CheckBox>(R.id.aliCheck).isChecked = true
            findViewById<CheckBox>(R.id.wxCheck).isChecked = false
            findViewById<CheckBox>(R.id.yunShanFuCheck).isChecked = false
            findViewById<LinearLayout>(R.id.periodsLin).visibility = View.GONE
            payType = "ALIPAY"
        }

        // UNION is the only choice that shows periodsLin, because only that method asks for a
        // period count on submit.
        findViewById<LinearLayout>(R.id.yunShanFu).setOnClickListener {
            findViewById<CheckBox>(R.id.aliCheck).isChecked = false
            findViewById<CheckBox>(R.id.wxCheck).isChecked = false
            findViewById<CheckBox>(R.id.yunShanFuCheck).isChecked = true
            findViewById<LinearLayout>(R.id.periodsLin).visibility = View.VISIBLE
            payType = "UNION"
        }

        // A CheckBox toggles itself on click, so forcing isChecked back to true stops a second tap
        // from unchecking it while payType still says WECHAT.
        findViewById<CheckBox>(R.id.wxCheck).setOnClickListener {
            findViewById<CheckBox>(R.id.wxCheck).isChecked = true
            findViewById<CheckBox>(R.id.aliCheck).isChecked = false
            findViewById<CheckBox>(R.id.yunShanFuCheck).isChecked = false
            findViewById<LinearLayout>(R.id.periodsLin).visibility = View.GONE
            payType = "WECHAT"
        }

        findViewById<CheckBox>(R.id.aliCheck).setOnClickListener {
            findViewById<CheckBox>(R.id.aliCheck).isChecked = true
            findViewById<CheckBox>(R.id.wxCheck).isChecked = false
            findViewById<CheckBox>(R.id.yunShanFuCheck).isChecked = false
            findViewById<LinearLayout>(R.id.periodsLin).visibility = View.GONE
            payType = "ALIPAY"
        }


        findViewById<CheckBox>(R.id.yunShanFuCheck).setOnClickListener {
            findViewById<CheckBox>(R.id.aliCheck).isChecked = false
            findViewById<CheckBox>(R.id.wxCheck).isChecked = false
            findViewById<CheckBox>(R.id.yunShanFuCheck).isChecked = true
            findViewById<LinearLayout>(R.id.periodsLin).visibility = View.VISIBLE
            payType = "UNION"
        }

        // Checks run in order: a method is chosen, the app exists for UNION, the amount is not
        // blank, and the period is not blank for UNION; the first failing check shows a toast or
        // opens the store page, then returns without any request.
        findViewById<Button>(R.id.submitOrderBox).setOnClickListener {
            if (StringUtils.isEmpty(payType)) {
                ToastUtil.newToast(this, "请选择支付方式")
                return@setOnClickListener
            }
            //酒店预付/后付时支付类型为PRE
            var prePay = ""
            if(hotelPayType.isNotEmpty()){
                prePay = if(hotelPayType == "PRE_PAY" || hotelPayType == "POST_PAY")  "PRE" else ""
            }


            //未安装云闪付时跳转商店
            if (payType == "UNION"){
                // If the package com.unionpay is not installed, its store page opens and submit
                // stops; the user must tap submit again after installing.
                if ( !AppUtils.isInstalled("com.unionpay",this)){
                    MarketUtils.launchAppDetail(this, "com.unionpay", "")
                    return@setOnClickListener
                }
            }

            val userExplain = findViewById<EditText>(R.id.userExplainText).text.toString()
            // Only a blank check is done here; the amount is sent as typed text and is never
            // parsed as a number in this screen.
            if (StringUtils.isEmpty(userExplain.trim())) {
                ToastUtil.newToast(this, "请输入金额")
                return@setOnClickListener
            }

            if(payType == "UNION"){
                //云闪付需要输入期数
                val rangNum = findViewById<EditText>(R.id.periodsEdit).text.toString()
                if (StringUtils.isEmpty(rangNum.trim())){
                    ToastUtil.newToast(this, "请输入期数")
                    return@setOnClickListener
                }
            }


            if(type == 1){
                /**
                 * 补差价 0、及时 1、稍后
                 */
                val pwdDialog = BottomUniversalDialog().newInstance(0)
                pwdDialog.setDialogItemListener { type ->
                    if (type == "0") {
                        WaitDialog.show("请稍候")
                        val mHttpCallback = BaseCallback(this)
                        mHttpCallback.setResponse(object : BaseCallback.Response {
                            override fun onSuccess(response: String?) {
                                // The wait dialog is dismissed 200 ms later on the main looper;
                                // this is scheduled before parsing, so it closes whether or not
                                // parsing succeeds.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    WaitDialog.dismiss()
                                }, 200)
                                try {
                                    Log.e(">>>>>>>>>>>>>>", "onSuccess: $response" )
                                    // The response must have data as a JSON string whose resp_data
                                    // is another JSON string with counter_url and out_order_no;
                                    // any missing key throws, which the catch turns into a toast,
                                    // and merOrderId keeps its old value.
                                    val obj = JSONObject(response)
                                    val jsonObject2 =  JSONObject(obj.getString("data"))
                                    val jsonObject3 =  JSONObject(jsonObject2.getString("resp_data"))
                                    val url =  jsonObject3.getString("counter_url")

                                    val outOrderNo =  jsonObject3.getString("out_order_no")
                                    // Stored before the web view starts, so that onResume after
                                    // the user comes back can query the status of this order.
                                    merOrderId = outOrderNo

                                    Log.e(">>>>>>>>>>>>>>>>>>>>", "onSuccess: $url" )
                                    val intent = Intent(this@LKLPayActivity,LklWebViewActivity::class.java)
                                    intent.putExtra("url",url)
                                    intent.putExtra("merOrderId",merOrderId)
                                    intent.putExtra("payType",payType)
                                    startActivity(intent)

                                }catch (E:Exception){
                                    ToastUtil.newToast(this@LKLPayActivity, "支付错误")
                                }

                            }

                            override fun onFailed(response: RequestResult) {
                                // Shows the server's message as an error tip; nothing is stored
                                // and no web view opens.
                                TipDialog.show(response.message, WaitDialog.TYPE.ERROR);
                            }
                        })

                        // The arguments are positional: amount, channel "LKL", method, seller,
                        // period, payment mode and order id. Their order must match
                        // YinLianpayPara's constructor.
                        val yinLianpay = YinLianpayPara(
                            findViewById<EditText>(R.id.userExplainText).text.toString(),//金额
                            "LKL",
                            payType,
                            sellerId,
                            findViewById<EditText>(R.id.periodsEdit).text.toString(),//期数
                            "MIDDLE",//及时支付：MIDDLE，稍后支付：LATER
                            orderId
                        )
                        val json = Gson().toJson(yinLianpay)
                        // Sends the Gson JSON body with the stored token header; mHttpCallback
                        // handles the result asynchronously.
                        OkHttpUtils.postString()
                            .url(RootUrlUtil().yinLianPay)
                            .content(json)
                            .mediaType(CommonParaUtil.mediaType)
                            .addHeader("token", MmkvHelper.getToken())
                            .build()
                            .execute(mHttpCallback)


                    } else if (type == "1") {
                        // Same request and handling as the "0" branch; only the mode field
                        // differs, "LATER" instead of "MIDDLE".
                        WaitDialog.show("请稍候")
                        val mHttpCallback = BaseCallback(this)
                        mHttpCallback.setResponse(object : BaseCallback.Response {
                            override fun onSuccess(response: String?) {
                                Handler(Looper.getMainLooper()).postDelayed({
                                    WaitDialog.dismiss()
                                }, 200)
                                try {
                                    Log.e(">>>>>>>>>>>>>>", "onSuccess: $response" )
                                    val obj = JSONObject(response)
                                    val jsonObject2 =  JSONObject(obj.getString("data"))
                                    val jsonObject3 =  JSONObject(jsonObject2.getString("resp_data"))
                                    val url =  jsonObject3.getString("counter_url")

                                    val outOrderNo =  jsonObject3.getString("out_order_no")
                                    merOrderId = outOrderNo

                                    Log.e(">>>>>>>>>>>>>>>>>>>>", "onSuccess: $url" )
                                    val intent = Intent(this@LKLPayActivity,LklWebViewActivity::class.java)
                                    intent.putExtra("url",url)
                                    intent.putExtra("merOrderId",merOrderId)
                                    intent.putExtra("payType",payType)
                                    startActivity(intent)

                                }catch (E:Exception){
                                    ToastUtil.newToast(this@LKLPayActivity, "支付错误")
                                }

                            }

                            override fun onFailed(response: RequestResult) {
                                TipDialog.show(response.message, WaitDialog.TYPE.ERROR);
                            }
                        })

                        val yinLianpay = YinLianpayPara(
                            findViewById<EditText>(R.id.userExplainText).text.toString(),//金额
                            "LKL",
                            payType,
                            sellerId,
                            findViewById<EditText>(R.id.periodsEdit).text.toString(),//期数
                            "LATER",//及时支付：MIDDLE，稍后支付：LATER
                            orderId
                        )
                        val json = Gson().toJson(yinLianpay)
                        OkHttpUtils.postString()
                            .url(RootUrlUtil().yinLianPay)
                            .content(json)
                            .mediaType(CommonParaUtil.mediaType)
                            .addHeader("token", MmkvHelper.getToken())
                            .build()
                            .execute(mHttpCallback)

                    }
                }
                // Only shows the dialog; no request is made until the user picks an option in it.
                pwdDialog.show(supportFragmentManager, "BottomUniversalDialog")

            }else{
                // In the direct flow, the mode field carries prePay and the order id is always an
                // empty string.
                WaitDialog.show("请稍候")
                val mHttpCallback = BaseCallback(this)
                mHttpCallback.setResponse(object : BaseCallback.Response {
                    override fun onSuccess(response: String?) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            WaitDialog.dismiss()
                        }, 200)
                        try {
                            Log.e(">>>>>>>>>>>>>>", "onSuccess: $response" )
                            val obj = JSONObject(response)
                            val jsonObject2 =  JSONObject(obj.getString("data"))
                            val jsonObject3 =  JSONObject(jsonObject2.getString("resp_data"))
                            val url =  jsonObject3.getString("counter_url")

                            val outOrderNo =  jsonObject3.getString("out_order_no")
                            merOrderId = outOrderNo

                            Log.e(">>>>>>>>>>>>>>>>>>>>", "onSuccess: $url" )
                            val intent = Intent(this@LKLPayActivity,LklWebViewActivity::class.java)
                            intent.putExtra("url",url)
                            intent.putExtra("merOrderId",merOrderId)
                            intent.putExtra("payType",payType)
                            startActivity(intent)

                        }catch (E:Exception){
                            ToastUtil.newToast(this@LKLPayActivity, "支付错误")
                        }

                    }

                    override fun onFailed(response: RequestResult) {
                        TipDialog.show(response.message, WaitDialog.TYPE.ERROR);
                    }
                })

                // Example: hotelPayType "PRE_PAY" with payType "ALIPAY" gives mode "PRE" and order
                // id "", plus the typed amount and the period text.
                val yinLianpay = YinLianpayPara(
                    findViewById<EditText>(R.id.userExplainText).text.toString(),//金额
                    "LKL",
                    payType,
                    sellerId,
                    findViewById<EditText>(R.id.periodsEdit).text.toString(),//期数
                    prePay,//酒店支付：PRE
                    ""
                )
                val json = Gson().toJson(yinLianpay)
                OkHttpUtils.postString()
                    .url(RootUrlUtil().yinLianPay)
                    .content(json)
                    .mediaType(CommonParaUtil.mediaType)
                    .addHeader("token", MmkvHelper.getToken())
                    .build()
                    .execute(mHttpCallback)
            }
        }

        }

    /**
     * MAIN thread mode makes finish run on the UI thread; any ShowEvent5 closes this screen
     * whatever the payment state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShow(event: ShowEvent5) {
        finish()

    }

    /**
     * Pairs with the register in onCreate so the bus stops delivering events to this destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including the first one after onCreate when merOrderId is still
        // empty and nothing is sent; after returning from the web view it holds the order number.
        try {
           if(StringUtils.isNotEmpty(merOrderId)){
               val mHttpCallback = BaseCallback(this)
               mHttpCallback.setResponse(object : BaseCallback.Response {
                   override fun onSuccess(response: String?) {
                       // For this endpoint, data is the plain status text; any value other than
                       // SUCCESS, CANCEL or FAILED is ignored.
                       val obj = JSONObject(response)
                       when(obj.getString("data")){
                           "SUCCESS"->{
                               ToastUtil.newToast(this@LKLPayActivity, "支付成功")
                               // Only SUCCESS closes the screen; after CANCEL or FAILED,
                               // merOrderId stays set, so the next resume queries the status
                               // again.
                               finish()
                           }
                           "CANCEL"->{
                               ToastUtil.newToast(this@LKLPayActivity, "支付取消")
                           }
                           "FAILED"->{
                               ToastUtil.newToast(this@LKLPayActivity, "支付失败")
                           }
                       }
                   }
                   override fun onFailed(response: RequestResult) {

                   }
               })


               // The body is the raw order number, not a JSON object, even though the same media
               // type as the create request is used.
               OkHttpUtils.postString()
                   .url(RootUrlUtil().getYunPayOrderStatus)
                   .content(merOrderId)
                   .mediaType(CommonParaUtil.mediaType)
                   .addHeader("token", MmkvHelper.getToken())
                   .build()
                   .execute(mHttpCallback)


               // This second query is sent without waiting for the first; its callback acts on its
               // own result, so either endpoint alone can trigger finish.
               val mHttpCallback2 = BaseCallback(this)
               mHttpCallback2.setResponse(object : BaseCallback.Response {
                   override fun onSuccess(response: String?) {
                       Log.e(">>>>>>>>>>>>>>>", "onSuccess: $response" )
                       val obj = JSONObject(response)
                       val jsonObject2 =  JSONObject(obj.getString("data"))
                       // For this endpoint, data is a JSON string holding a status field, with the
                       // same three recognized values as above.
                       val status =  jsonObject2.getString("status")
                       when(status){
                           "SUCCESS"->{
                               ToastUtil.newToast(this@LKLPayActivity, "支付成功")
                               finish()
                           }
                           "CANCEL"->{
                               ToastUtil.newToast(this@LKLPayActivity, "支付取消")
                           }
                           "FAILED"->{
                               ToastUtil.newToast(this@LKLPayActivity, "支付失败")
                           }
                       }

                   }
                   override fun onFailed(response: RequestResult) {

                   }
               })
               OkHttpUtils.postString()
                   .url(RootUrlUtil().getYunPayOrderByOrderId)
                   .content(merOrderId)
                   .mediaType(CommonParaUtil.mediaType)
                   .addHeader("token", MmkvHelper.getToken())
                   .build()
                   .execute(mHttpCallback2)
           }

        }catch (e:Exception){
            // Logs exceptions thrown while building and sending the two requests; the parsing
            // inside the callbacks runs later and is not covered by this try.
            Log.e(">>>>>>>>>>>>>", "onResume: $e" )
        }
    }


}
