/*
 * Shows a payment cashier page in a WebView and reports the order's payment result. The page URL,
 * order id and pay type come from intent extras, and the activity closes at once if the URL is
 * empty. `init` sets up the WebView, exposes the cashier object and a small script bridge to the
 * page, then loads the URL. Every time the activity resumes with a non-empty order id, it posts
 * that id to two status endpoints; a "SUCCESS" answer from either one shows a toast, posts
 * ShowEvent5 and closes the activity. The title-bar back button and the hardware back key both
 * step back through web history before closing.
 */
package com.elsavel.Weddingg.ui.activity.lkl

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.base.activity.BaseActivity2
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.Weddingg.utils.ShowEvent5
import com.elsavel.Weddingg.utils.StringUtils
import com.fenvetix.unionpay.LKLUnionCashier
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.activity_fenvetix_webview.*
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class LklWebViewActivity : BaseActivity2() {

    private var payType: String? = null
    /**
     * Order id used by onResume for status polling; when it is null or empty, no status request is
     * ever sent.
     */
    private var merOrderId: String? = null
    private var url: String? = null
    /**
     * Assigned only inside init, which runs only for a non-empty URL, so nothing else should read
     * it before init has run.
     */
    private lateinit var lklUnionCashier: LKLUnionCashier

    override fun initView() {
        url = intent.getStringExtra("url")
        payType = intent.getStringExtra("payType")
        merOrderId = intent.getStringExtra("merOrderId")
        // An empty or missing URL toasts and finishes; the return skips init, so the WebView is
        // never configured or loaded.
        if (StringUtils.isEmpty(url)) {
            ToastUtil.blackToast(this, "获取订单失败，请重试！")
            finish()
            return
        }
        title_content.text = "支付"
        init()
    }

    override fun getLayoutId(): Int = R.layout.activity_fenvetix_webview

    override fun onClick() {
        title_back.setOnClickListener {
            goBackOrFinish()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun init() {
        progressBar.visibility = View.VISIBLE
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.blockNetworkImage = false
        webView.settings.blockNetworkLoads = false
        //开启DOM存储
        webView.settings.domStorageEnabled = true
        // 设置是否支持缩放
        webView.settings.builtInZoomControls = true
        // 隐藏内置的缩放控件
        webView.settings.displayZoomControls = false
        webView.settings.setGeolocationEnabled(true)
        webView.settings.setSupportZoom(true)
        webView.settings.javaScriptEnabled = true
        // All file access is switched off here, so loaded pages cannot read local files through
        // file URLs.
        webView.settings.allowFileAccess = false
        webView.settings.allowFileAccessFromFileURLs = false
        webView.settings.allowUniversalAccessFromFileURLs = false
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        // The cashier is tied to this activity's lifecycle and is reachable from page script as
        // "LKLUnionCashier"; the second bridge is reachable as "LKLWebObject".
        lklUnionCashier = LKLUnionCashier(webView, lifecycle)
        webView.addJavascriptInterface(lklUnionCashier, "LKLUnionCashier")
        webView.addJavascriptInterface(LklJsInterface(), "LKLWebObject")

        // Sets universal file access to false a second time through reflection; any exception,
        // such as a missing method, is only printed, so setup still continues.
        try {
            var mSetting = webView.settings.javaClass
            var allow = mSetting.getMethod(
                "setAllowUniversalAccessFromFileURLs",
                *arrayOf(java.lang.Boolean.TYPE)
            )
            if (allow != null) {
                allow.invoke(webView.settings, false)
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        webView.setWebViewClient(object : WebViewClient() {
            override fun shouldInterceptRequest(
                webView: WebView,
                s: String
            ): WebResourceResponse? {
                return super.shouldInterceptRequest(webView, s)
            }

            override fun onPageStarted(webView: WebView, s: String, bitmap: Bitmap?) {
            }

            // Hides the progress bar that init made visible, once the first page (or any later
            // page) finishes loading.
            override fun onPageFinished(webView: WebView, s: String) {
                progressBar.visibility = View.GONE //加载完网页进度条消失
                super.onPageFinished(webView, s)
            }

            // Both branches keep navigation inside this WebView: below Android O the client loads
            // the URL itself and returns true, while on O and later returning false lets the
            // WebView load it.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    view.loadUrl(url)
                    return true
                }
                return false
            }
        })
        // 0 is WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, so HTTP sub-resources also load on an HTTPS
        // page.
        webView.settings.mixedContentMode = 0
        // The non-null assertion holds because initView only calls init after the emptiness check.
        webView.loadUrl(url!!)

        // Only the key-down of the back key is consumed. Key-up and every other key return false
        // and keep their default handling.
        webView.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                goBackOrFinish()
                return@setOnKeyListener true
            }
            false
        }
    }

    /**
     * For example, if the user moves from the cashier page to a bank page, the first back returns
     * to the cashier page and the second back closes the activity.
     */
    private fun goBackOrFinish() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else finish()
    }

    /**
     * Its methods are called from page script as LKLWebObject.*. WebView invokes them on its own
     * background thread, not the main thread.
     */
    private inner class LklJsInterface {
        @JavascriptInterface
        fun jumpAlipay(url: String?) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                this@LklWebViewActivity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun jumpWxApplet(userName: String?, path: String?, universalLink: String?, programType: Int) {
            val api =
                WXAPIFactory.createWXAPI(this@LklWebViewActivity, "YOUR_WX_APP_ID")
            if (api.isWXAppInstalled) {
                val req =
                    WXLaunchMiniProgram.Req()
                req.userName = userName
                req.path = path
                req.miniprogramType = programType
                api.sendReq(req)
            } else {
                ToastUtil.blackToast("没有安装微信！")
            }
        }

        @JavascriptInterface
        fun closeWindow() {
            this@LklWebViewActivity.finish()
        }
    }

    /**
     * The WebView is destroyed before super.onDestroy runs.
     */
    override fun onDestroy() {
        if (webView != null) {
            webView.destroy()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        try {
            // This runs on every resume, including the first display and each return from an
            // external payment app, so the status is checked again each time the user comes back.
            if (StringUtils.isNotEmpty(merOrderId)) {
                val callback = BaseCallback(this)
                callback.setResponse(object : BaseCallback.Response {
                    override fun onSuccess(response: String) {
                        try {
                            // This endpoint is expected to return "data" as a plain status string.
                            // Unknown statuses do nothing, and parse errors are swallowed without
                            // a message.
                            val obj = JSONObject(response)
                            val status = obj.getString("data")
                            if (status != null) {
                                when (status) {
                                    "SUCCESS" -> {
                                        ToastUtil.newToast(
                                            this@LklWebViewActivity,
                                            "支付成功"
                                        )
                                        // ShowEvent5 is posted before finish so that EventBus
                                        // subscribers learn of the successful payment.
                                        EventBus.getDefault().post(ShowEvent5.getInstance(""))
                                        this@LklWebViewActivity.finish()
                                    }
                                    "WAIT" -> {
                                        ToastUtil.newToast(
                                            this@LklWebViewActivity,
                                            "待支付"
                                        )
                                    }
                                    "CANCEL" -> {
                                        ToastUtil.newToast(
                                            this@LklWebViewActivity,
                                            "支付取消"
                                        )
                                    }
                                    "FAILED" -> {
                                        ToastUtil.newToast(
                                            this@LklWebViewActivity,
                                            "支付失败"
                                        )
                                    }
                                }
                            }
                        } catch (e: Exception) {

                        }
                    }

                    // A failed request is ignored here; the next resume sends the query again.
                    override fun onFailed(response: RequestResult) {

                    }

                })
                OkHttpUtils
                    .postString()
                    .url(RootUrlUtil().getYunPayOrderStatus)
                    .content(merOrderId)
                    .mediaType(CommonParaUtil.mediaType)
                    .addHeader("token", MmkvHelper.token)
                    .build()
                    .execute(callback)
                // Sent alongside the first query rather than after it. Here "data" holds an object
                // with a "status" field, which is read and then matched against the same four
                // values.
                val callback2 = BaseCallback(this)
                callback2.setResponse(object : BaseCallback.Response {
                    override fun onSuccess(response: String) {
                        Log.e(">>>>>>>>>>>>>>>", "onSuccess: $response")
                        try {
                            val obj = JSONObject(response)
                            // getString returns the value's text whether it is a nested object or
                            // a JSON-encoded string, so parsing it again works in both cases.
                            val dataObj = JSONObject(obj.getString("data"))
                            val status = dataObj.getString("status")
                            if (status != null) {
                                when (status) {
                                    "SUCCESS" -> {
                                        ToastUtil.newToast(this@LklWebViewActivity, "支付成功")
                                        EventBus.getDefault().post(ShowEvent5.getInstance(""))
                                        this@LklWebViewActivity.finish()
                                    }
                                    "WAIT" -> {
                                        ToastUtil.newToast(this@LklWebViewActivity, "待支付")
                                    }
                                    "CANCEL" -> {
                                        ToastUtil.newToast(this@LklWebViewActivity, "支付取消")
                                    }
                                    "FAILED" -> {
                                        ToastUtil.newToast(this@LklWebViewActivity, "支付失败")
                                    }
                                }
                            }
                        } catch (e: Exception) {

                        }
                    }

                    override fun onFailed(response: RequestResult) {

                    }

                })
                OkHttpUtils
                    .postString()
                    .url(RootUrlUtil().getYunPayOrderByOrderId)
                    .content(merOrderId)
                    .mediaType(CommonParaUtil.mediaType)
                    .addHeader("token", MmkvHelper.token)
                    .build()
                    .execute(callback2)
            }
        } catch (e: Exception) {
            // Catches exceptions thrown while building or sending either request; callback errors
            // are handled inside the callbacks.
            Log.e(">>>>>>>>>>>>>", "onResume: $e")
        }

    }
}
