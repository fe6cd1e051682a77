/*
 * Collects an amount and a payment method from the user, posts a payment request to the backend
 * and hands the answer to a payment flow. The method rows and their checkboxes each check one box,
 * clear the other two and set payType. The submit button checks its inputs in a fixed order and
 * then picks a route. When type is 1, the user first picks from a bottom dialog, the response's
 * counter_url opens LklWebViewActivity and out_order_no is kept in merOrderId; otherwise the
 * response's tn starts UPPayAssistEx. While merOrderId is non-empty, each onResume queries two
 * order-status endpoints, and a "SUCCESS" from either closes the screen.
 */
package com.elsavel.Weddingg.ui.activity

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
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.jsonPara.YinLianpayPara
import com.elsavel.Weddingg.ui.activity.lkl.LklWebViewActivity
import com.elsavel.Weddingg.ui.dialog.BottomUniversalDialog
import com.elsavel.Weddingg.ui.utils.AppUtils
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.Weddingg.utils.StringUtils
import com.chinaums.pppay.unify.UnifyPayPlugin
import com.chinaums.pppay.unify.UnifyPayRequest
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.ph.tostart.utils.MarketUtils
import com.unionpay.UPPayAssistEx
import com.zhy.http.okhttp.OkHttpUtils

import org.json.JSONObject

class YinLianPayActivity : AppCompatActivity() {

    /**
     * Read from the "type" extra, defaulting to 0. A value of 1 hides the yunShanFu row,
     * periodsLin and text_2, and sends submission through the bottom dialog and web counter
     * instead of payYLF.
     */
    private var type: Int = 0
    /**
     * Empty until a method row or checkbox is tapped, then "WECHAT", "ALIPAY" or "UNION". Submit
     * refuses to proceed while it is empty, and the value is both sent in the request body and
     * forwarded to LklWebViewActivity.
     */
    var payType:String =""
    /**
     * Required: an empty or missing extra makes initData show a message and finish the activity.
     */
    private var sellerId:String =""
    /**
     * Stays empty until a type-1 response supplies out_order_no. Once set, it switches on the
     * status queries in onResume, and it is never cleared afterwards.
     */
    var merOrderId:String =""
    /**
     * A missing extra becomes the literal text "null", which is not empty but matches neither
     * "PRE_PAY" nor "POST_PAY", so it behaves like an ordinary payment.
     */
    private  var hotelPayType=""
    /**
     * Falls back to the text "null" when absent. It is sent only on the type-1 route; the other
     * route sends "" in its place.
     */
    private  var orderId=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initData and initView, because both look up views from this layout with
        // findViewById.
        setContentView(R.layout.activity_yin_lian_pay)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fullScreen(false)
            .statusBarDarkFont(true)
            .init()
        // Visibility is adjusted from the extras before the listeners are attached.
        initData()
        initView()
    }
    private fun initData() {
        sellerId = intent.getStringExtra("sellerId") ?: ""
        type = intent.getIntExtra("type",0)
        hotelPayType = intent.getStringExtra("hotelPayType") ?: "null"
        orderId = intent.getStringExtra("orderId") ?: "null"
        // finish() only schedules closing, so the rest of initData and all of initView still run
        // on this pass.
        if (StringUtils.isEmpty(sellerId)){
            ToastUtil.newToast(this,"\u672a\u83b7\u53d6\u5230\u5546\u5bb6\u4fe1\u606f\uff01")
            finish()
        }
        // Either hotel value hides the yunShanFu row and text_2 but leaves periodsLin alone. The
        // submit handler repeats this same test to set isBefore.
        if (hotelPayType.isNotEmpty()&&(hotelPayType=="PRE_PAY"||hotelPayType=="POST_PAY")){
            findViewById<LinearLayout>(R.id.yunShanFu).visibility =View.GONE
            findViewById<TextView>(R.id.text_2).visibility =View.GONE
        }
        if (type==1){
            findViewById<LinearLayout>(R.id.yunShanFu).visibility =View.GONE
            findViewById<LinearLayout>(R.id.periodsLin).visibility =View.GONE
            findViewById<TextView>(R.id.text_2).visibility =View.GONE
        }
    }
    /**
     * Attaches every click handler. The three method rows and the three checkboxes come in pairs
     * that do identical work, so tapping a row or its box leaves the same state. periodsLin is
     * shown only while "UNION" is chosen.
     */
    private fun initView() {
        findViewById<LinearLayout>(R.id.title_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.title_content).text ="\u8f93\u5165\u91d1\u989d"
        findViewById<LinearLayout>(R.id.wxPayBox).setOnClickListener {
            findViewById<CheckBox>(R.id.wxCheck).isChecked = true
            findViewById<CheckBox>(R.id.aliCheck).isChecked = false
            findViewById<CheckBox>(R.id.yunShanFuCheck).isChecked =false
            findViewById<LinearLayout>(R.id.periodsLin).visibility =View.GONE
            payType = "WECHAT"
        }
        findViewById<LinearLayout>(R.id.aliPayBox).setOnClickListener {
            findViewById<CheckBox>(R.id.aliCheck).isChecked = true
            findViewById<CheckBox>(R.id.wxCheck).isChecked = false
            findViewById<CheckBox>(R.id.yunShanFuCheck).isChecked =false
            findViewById<LinearLayout>(R.id.periodsLin).visibility =View.GONE
            payType = "ALIPAY"
        }
        findViewById<LinearLayout>(R.id.yunShanFu).setOnClickListener {
            findViewById<CheckBox>(R.id.aliCheck).isChecked = false
            findViewById<CheckBox>(R.id.wxCheck).isChecked = false
            findViewById<CheckBox>(R.id.yunShanFuCheck).isChecked =true
            findViewById<LinearLayout>(R.id.periodsLin).visibility =View.VISIBLE
            payType = "UNION"
        }
        // A CheckBox toggles itself before its click listener runs, so forcing isChecked back to
        // true makes a second tap leave it checked, just like a radio button.
        findViewById<CheckBox>(R.id.wxCheck).setOnClickListener {
            findViewById<CheckBox>(R.id.wxCheck).isChecked = true
            findViewById<CheckBox>(R.id.aliCheck).isChecked = false
            findViewById<CheckBox>(R.id.yunShanFuCheck).isChecked =false
            findViewById<LinearLayout>(R.id.periodsLin).visibility =View.GONE
            payType = "WECHAT"
        }
        findViewById<CheckBox>(R.id.aliCheck).setOnClickListener {
            findViewById<CheckBox>(R.id.aliCheck).isChecked = true
            findViewById<CheckBox>(R.id.wxCheck).isChecked = false
            findViewById<CheckBox>(R.id.yunShanFuCheck).isChecked =false
            findViewById<LinearLayout>(R.id.periodsLin).visibility =View.GONE
            payType = "ALIPAY"

        }
        findViewById<CheckBox>(R.id.yunShanFuCheck).setOnClickListener {
            findViewById<CheckBox>(R.id.aliCheck).isChecked = false
            findViewById<CheckBox>(R.id.wxCheck).isChecked = false
            findViewById<CheckBox>(R.id.yunShanFuCheck).isChecked =true
            findViewById<LinearLayout>(R.id.periodsLin).visibility =View.VISIBLE
            payType = "UNION"
        }
        // Checks run in this order: a method must be chosen, then for "UNION" the com.unionpay
        // package must be installed, then the amount is needed, then for "UNION" the periods. Any
        // failure returns before a request is sent.
        findViewById<Button>(R.id.submitOrderBox).setOnClickListener {

            if (StringUtils.isEmpty(payType)){
                Toast.makeText(this,"\u8bf7\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Becomes "PRE" for either hotel value and stays "" otherwise. Only the non-type-1
            // route sends it; the dialog routes send fixed texts instead.
            var isBefore=""
            if (hotelPayType.isNotEmpty()&&(hotelPayType=="PRE_PAY"||hotelPayType=="POST_PAY")){
                isBefore="PRE"
            }
            if (payType=="UNION"){
                // When the package is missing, the user is sent to its store page through
                // MarketUtils, and no request is made.
                if (!AppUtils.isInstalled("com.unionpay",this)){
                    MarketUtils.launchAppDetail(this,"com.unionpay","")
                    return@setOnClickListener
                }
            }

            // Only the emptiness test trims, and the request rereads the raw field. So "  " is
            // rejected, while " 12" passes and is sent as " 12".
            val userExplainText =
                findViewById<EditText>(R.id.userExplainText).text.toString()
            if (StringUtils.isEmpty(userExplainText.trim())){
                Toast.makeText(this,"\u8bf7\u8f93\u5165\u91d1\u989d",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Periods are required only for "UNION". For other methods the periodsEdit text is
            // still sent as it stands, even while periodsLin is hidden.
            if (payType=="UNION"){
                val periodsEdit =
                    findViewById<EditText>(R.id.periodsEdit).text.toString()
                if (StringUtils.isEmpty(periodsEdit.trim())){
                    Toast.makeText(this,"\u8bf7\u8f93\u5165\u671f\u6570",Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }
            // The dialog's listener gets "0" or "1". "0" sends "PRE", "1" sends "LATER", and any
            // other item does nothing. Apart from that one text, the two branches are identical.
            if (type==1){
                run {
                    BottomUniversalDialog().newInstance(0)
                        .setDialogItemListener { item ->
                            if (item=="0"){
                                // The wait dialog is dismissed only in onSuccess. onFailed shows a
                                // TipDialog without calling WaitDialog.dismiss itself.
                                WaitDialog.show("\u8bf7\u7a0d\u5019")
                                val callback = BaseCallback(this)
                                callback.setResponse(object : BaseCallback.Response {
                                    override fun onSuccess(str: String?) {
                                        // Dismissal is posted 200 ms later on the main looper,
                                        // while parsing and navigation below go on right away.
                                        val h = Handler(Looper.getMainLooper())
                                        h.postDelayed({
                                            WaitDialog.dismiss()
                                        }, 200)
                                        try {
                                            Log.e(">>>>>>>>>>>>>>", "onSuccess: $str")
                                            // The response is read as {"data": …} holding
                                            // resp_data, which in turn holds counter_url and
                                            // out_order_no. getString returns nested objects as
                                            // JSON text, so each level may be either a string or
                                            // an object. A missing key throws and lands in the
                                            // catch below.
                                            val jsonObject = JSONObject(str)
                                            val data = jsonObject.getString("data")
                                            val jsonObject1 = JSONObject(data)
                                            val resp_data = jsonObject1.getString("resp_data")
                                            val jsonRespObject = JSONObject(resp_data)
                                            val counterUrl = jsonRespObject.getString("counter_url")

                                            val out_order_no = jsonRespObject.getString("out_order_no")
                                            // Stored before the web counter starts, so onResume on
                                            // return from LklWebViewActivity finds a non-empty id
                                            // and queries the status.
                                            merOrderId  =out_order_no
                                            Log.e(">>>>>>>>>>>>>>>>>>>>", "onSuccess: $counterUrl")
                                            val intent =Intent(this@YinLianPayActivity,LklWebViewActivity::class.java)
                                            intent.putExtra("url",counterUrl)
                                            intent.putExtra("merOrderId",merOrderId)
                                            intent.putExtra("payType",payType)
                                            startActivity(intent)

                                        }catch (e:Exception){
                                            // Any parse error, or a failure starting the activity,
                                            // ends here with a fixed message. merOrderId is left
                                            // unchanged if the error came before it was assigned.
                                            ToastUtil.newToast(this@YinLianPayActivity,"\u652f\u4ed8\u9519\u8bef")
                                        }
                                    }

                                    override fun onFailed(result: RequestResult) {
                                        TipDialog.show(result.message, WaitDialog.TYPE.ERROR)
                                    }
                                })
                                // The arguments are positional: the amount text, the literal
                                // "UNION", payType, sellerId, the periods text, the fixed "PRE"
                                // and orderId. Their order must match the YinLianpayPara
                                // constructor.
                                val jsonString = Gson().toJson(
                                    YinLianpayPara(
                                        findViewById<EditText>(R.id.userExplainText).text.toString(),
                                        "UNION",payType,sellerId,findViewById<EditText>(R.id.periodsEdit).text.toString(),"PRE"
                                        ,orderId)
                                )
                                // Posts the JSON with the token read from MmkvHelper as a header,
                                // and BaseCallback routes the answer to the Response set above.
                                OkHttpUtils
                                    .postString()
                                    .url(
                                        RootUrlUtil().yinLianPay
                                    )
                                    .content(jsonString)
                                    .mediaType(CommonParaUtil.mediaType)
                                    .addHeader("token", MmkvHelper.getToken())
                                    .build()
                                    .execute(callback)
                            }else if (item=="1"){
                                // Same as the "0" branch except that the request carries "LATER".
                                WaitDialog.show("\u8bf7\u7a0d\u5019")
                                val callback = BaseCallback(this)
                                callback.setResponse(object : BaseCallback.Response {
                                    override fun onSuccess(str: String?) {
                                        val h = Handler(Looper.getMainLooper())
                                        h.postDelayed({
                                            WaitDialog.dismiss()
                                        }, 200)
                                        try {
                                            Log.e(">>>>>>>>>>>>>>", "onSuccess: $str")
                                            val jsonObject = JSONObject(str)
                                            val data = jsonObject.getString("data")
                                            val jsonObject1 = JSONObject(data)
                                            val resp_data = jsonObject1.getString("resp_data")
                                            val jsonRespObject = JSONObject(resp_data)
                                            val counterUrl = jsonRespObject.getString("counter_url")

                                            val out_order_no = jsonRespObject.getString("out_order_no")
                                            merOrderId  =out_order_no
                                            Log.e(">>>>>>>>>>>>>>>>>>>>", "onSuccess: $counterUrl")
                                            val intent =Intent(this@YinLianPayActivity,LklWebViewActivity::class.java)
                                            intent.putExtra("url",counterUrl)
                                            intent.putExtra("merOrderId",merOrderId)
                                            intent.putExtra("payType",payType)
                                            startActivity(intent)

                                        }catch (e:Exception){
                                            ToastUtil.newToast(this@YinLianPayActivity,"\u652f\u4ed8\u9519\u8bef")
                                        }
                                    }

                                    override fun onFailed(result: RequestResult) {
                                        TipDialog.show(result.message, WaitDialog.TYPE.ERROR)
                                    }
                                })
                                val jsonString = Gson().toJson(
                                    YinLianpayPara(
                                        findViewById<EditText>(R.id.userExplainText).text.toString(),
                                        "UNION",payType,sellerId,findViewById<EditText>(R.id.periodsEdit).text.toString(),"LATER"
                                        ,orderId)
                                )
                                OkHttpUtils
                                    .postString()
                                    .url(
                                        RootUrlUtil().yinLianPay
                                    )
                                    .content(jsonString)
                                    .mediaType(CommonParaUtil.mediaType)
                                    .addHeader("token", MmkvHelper.getToken())
                                    .build()
                                    .execute(callback)
                            }

                        }.show(supportFragmentManager, "BottomUniversalDialog")

                }
            }else{
                // No dialog here. The request uses isBefore and an empty orderId, and the answer
                // goes to the UnionPay SDK instead of a web page.
                WaitDialog.show("\u8bf7\u7a0d\u5019")
                val callback = BaseCallback(this)
                callback.setResponse(object : BaseCallback.Response {
                    override fun onSuccess(str: String?) {
                        val h = Handler(Looper.getMainLooper())
                        h.postDelayed({
                            WaitDialog.dismiss()
                        }, 200)
                        try {
                            Log.e(">>>>>>>>>>>>>>", "onSuccess: $str")
                            val jsonObject = JSONObject(str)
                            val data = jsonObject.getString("data")
                            val jsonObject1 = JSONObject(data)
                            // Only tn is read here, and merOrderId is not set on this route, so
                            // onResume does not query any status for it. The payment outcome comes
                            // back through onActivityResult instead.
                            val tn = jsonObject1.getString("tn")
                            payYLF(tn)

                        }catch (e:Exception){
                            ToastUtil.newToast(this@YinLianPayActivity,"\u652f\u4ed8\u9519\u8bef")
                        }
                    }

                    override fun onFailed(result: RequestResult) {
                        TipDialog.show(result.message, WaitDialog.TYPE.ERROR)
                    }
                })
                val jsonString = Gson().toJson(
                    YinLianpayPara(
                        findViewById<EditText>(R.id.userExplainText).text.toString(),
                        "UNION",payType,sellerId,findViewById<EditText>(R.id.periodsEdit).text.toString(),isBefore
                        ,"")
                )
                OkHttpUtils
                    .postString()
                    .url(
                        RootUrlUtil().yinLianPay
                    )
                    .content(jsonString)
                    .mediaType(CommonParaUtil.mediaType)
                    .addHeader("token", MmkvHelper.getToken())
                    .build()
                    .execute(callback)
            }
        }
    }

    /**
     * Wraps the given payload in a UnifyPayRequest and hands it to UnifyPayPlugin for this
     * activity.
     */
    fun  payWX(appPayRequest:String) {
        val wPayRequest = UnifyPayRequest()
        // 微信channel为05
        wPayRequest.payChannel = "05"
        wPayRequest.payData = appPayRequest
        UnifyPayPlugin.getInstance(this).sendPayRequest(wPayRequest)
    }
    /**
     * Same as payWX, with only the channel changed.
     */
    fun payZFB(appPayRequest:String){
        val wPayRequest = UnifyPayRequest()
        // 支付宝channel为02
        wPayRequest.payChannel = "02"
        wPayRequest.payData = appPayRequest
        UnifyPayPlugin.getInstance(this).sendPayRequest(wPayRequest)
    }

    /**
     * Starts the UnionPay control with the server's tn. The two nulls and the final mode text are
     * passed exactly as written, and the outcome arrives in onActivityResult under "pay_result".
     */
    fun payYLF(tn:String){
        UPPayAssistEx.startPay(this, null, null, tn, "00");
    }


    /**
     * Runs on the first display as well, when merOrderId is still empty and nothing is sent. Later
     * it fires two independent requests, and either one can close the screen on "SUCCESS". Each
     * answer shows its own message.
     */
    override fun onResume() {
        super.onResume()
        // Guards only the synchronous setup. The onSuccess bodies run later, so exceptions thrown
        // there are not caught here.
        try {
            if (StringUtils.isNotEmpty(merOrderId)){
                val callback = BaseCallback(this)
                callback.setResponse(object : BaseCallback.Response {
                    override fun onSuccess(str: String?) {
                        Log.e(">>>>>>>>>>>>>>>", "onSuccess: $str")
                        val jsonObject = JSONObject(str)
                        val data = jsonObject.getString("data")
                        // On this endpoint, data itself is the status text. Values other than
                        // SUCCESS, CANCEL and FAILED are ignored, and the screen stays open.
                        when (data)
                        {
                            "SUCCESS"
                            ->{
                                ToastUtil.newToast(this@YinLianPayActivity,"\u652f\u4ed8\u6210\u529f")
                                finish()
                            }
                            "CANCEL"
                            ->{
                                ToastUtil.newToast(this@YinLianPayActivity,"\u652f\u4ed8\u53d6\u6d88")
                            }
                            "FAILED"
                            ->{
                                ToastUtil.newToast(this@YinLianPayActivity,"\u652f\u4ed8\u5931\u8d25")
                            }
                        }
                    }

                    // Failures are ignored, so the next onResume simply asks again.
                    override fun onFailed(result: RequestResult) {
                    }
                })
                // The body is the bare order id as plain text, sent with the shared media type and
                // the token header.
                OkHttpUtils
                    .postString()
                    .url(
                        RootUrlUtil().getYunPayOrderStatus
                    )
                    .content(merOrderId)
                    .mediaType(CommonParaUtil.mediaType)
                    .addHeader("token", MmkvHelper.getToken())
                    .build()
                    .execute(callback)


                // On the second endpoint, data is an object whose status field carries the same
                // three values.
                val callback2 = BaseCallback(this)
                callback2.setResponse(object : BaseCallback.Response {
                    override fun onSuccess(str: String?) {
                        Log.e(">>>>>>>>>>>>>>>", "onSuccess: $str")
                        val jsonObject = JSONObject(str)
                        val data = jsonObject.getString("data")
                        val jsonObject1 = JSONObject(data)
                        val status = jsonObject1.getString("status")

                        when (status)
                        {
                            "SUCCESS"
                            ->{
                                ToastUtil.newToast(this@YinLianPayActivity,"\u652f\u4ed8\u6210\u529f")
                                finish()
                            }
                            "CANCEL"
                            ->{
                                ToastUtil.newToast(this@YinLianPayActivity,"\u652f\u4ed8\u53d6\u6d88")
                            }
                            "FAILED"
                            ->{
                                ToastUtil.newToast(this@YinLianPayActivity,"\u652f\u4ed8\u5931\u8d25")
                            }
                        }
                    }

                    // Ignored on failure too, same as the first query.
                    override fun onFailed(result: RequestResult) {
                    }
                })
                OkHttpUtils
                    .postString()
                    .url(
                        RootUrlUtil().getYunPayOrderByOrderId
                    )
                    .content(merOrderId)
                    .mediaType(CommonParaUtil.mediaType)
                    .addHeader("token", MmkvHelper.getToken())
                    .build()
                    .execute(callback2)
            }
        }catch (e:Exception){

            Log.e(">>>>>>>>>>>>>", "onResume: $e")
        }
    }
    /**
     * Receives the result of activities started for a result from this screen, such as the
     * UnionPay control. A null Intent returns at once. Missing extras make bundle!! throw, which
     * the catch only logs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        Log.e(">>>>>>>>>>>>","onActivityResult:requestCode: ${requestCode} resultCode${resultCode} data ${data}")
        if (data == null) {
            return
        }
        try {
            val bundle = data.extras

            val payResult = bundle!!.getString("pay_result") // 用于在pay_result参数中取得返回结果
            // pay_result is compared case-insensitively against success, fail and cancel. No
            // branch acts, so every outcome reaches the same toast with the request and result
            // codes.
            if (payResult.equals("success", ignoreCase = true)) {
            } else if (payResult.equals("fail", ignoreCase = true)) {
            } else if (payResult.equals("cancel", ignoreCase = true)) {
            }
            ToastUtil.newToast(this,"ddebug-${requestCode}-${resultCode}")
        }catch (e:Exception){
            Log.e(">>>>>>>>>>>>>", "onActivityResult: ")
        }
    }

}
