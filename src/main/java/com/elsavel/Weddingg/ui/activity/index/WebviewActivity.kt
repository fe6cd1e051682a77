/*
 * Shows a web page in one shared BridgeWebView that lives in the companion object and is moved
 * into this activity's main_content layout each time the screen opens. initView builds the request
 * URL from the intent's "url" extra plus city, location and, for the app's own hosts only, device,
 * token and user parameters. It loads that URL, registers the "submitFromWeb" JS bridge handler,
 * and sends "bamarrycall" links to native screens. The back key, the system back action and
 * img_back all share backRule.
 */
package com.elsavel.Weddingg.ui.activity.index

import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.base.activity.HqhhBaseActivity
import com.elsavel.Weddingg.common.js.IndexBridgeHandler
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.wedding.ActivityWebviewBinding
import com.blankj.utilcode.util.DeviceUtils
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.github.lzyzsd.jsbridge.DefaultHandler
import com.gyf.immersionbar.ImmersionBar

class WebviewActivity : HqhhBaseActivity<ActivityWebviewBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fullScreen(false)
            .statusBarDarkFont(true)
            .init()
        initData()
    }

    override fun onBackPressed() {
        backRule()
    }

    /**
     * Returning true for the back key consumes it, so the default key handling does not also close
     * the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backRule()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Steps back inside the web page's history when there is an entry to return to, otherwise
     * closes the screen.
     */
    private fun backRule() {
        if (webview.canGoBack()) {
            webview.goBack()
        } else
            finish()


    }

    /**
     * Clears the shared view and detaches it from main_content so the next instance of this
     * activity can attach it again.
     */
    override fun onDestroy() {
        if (webview != null) {
            webview.loadUrl("www.baidu.com")
            webview.clearHistory()
            webview.removeAllViews()
            findViewById<LinearLayout>(R.id.main_content).removeAllViews()
        }
        super.onDestroy()
    }

    companion object {
        //全局变量 保持活性
        private var webview: BridgeWebView = BridgeWebView(App.instance())
    }

    override fun initData() {

    }

    override fun initView() {
        val layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webview.layoutParams = layoutParams
        // A view can have only one parent, so the shared webview is removed from any earlier
        // activity's layout before it is added here.
        val parent: ViewGroup? = webview.parent as? ViewGroup
        parent?.removeView(webview)
        findViewById<LinearLayout>(R.id.main_content).removeAllViews()
        findViewById<LinearLayout>(R.id.main_content).addView(webview)
        val loadUrl = intent.getStringExtra("url")
        val webSettings = webview.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        webSettings.allowFileAccess = false
        if (loadUrl != null) {
            val cityId = SharedPreferUtil.getCityId(this)
            val cityName = SharedPreferUtil.getDateString(this, "cityName")
            val userId = MmkvHelper.getUserId()
            // The login token, device id and user id go only to the app's own hosts.
            val ownHost = RootUrlUtil().run {
                Uri.parse(loadUrl).host.let { it == Uri.parse(rootUrl).host || it == Uri.parse(h5RootUrl).host }
            }
            var requestParam =
                loadUrl + (if (loadUrl.indexOf("?") > -1) "&" else "?") + "cityId=" + cityId + "&cityName=" + cityName + MmkvHelper.getLocation() +
                        (if (ownHost) "&deviceUniqueNo=" + DeviceUtils.getUniqueDeviceId() + "&token=" + MmkvHelper.getToken() else "")
            // userId is added only for the app's own hosts and only when it is not blank, so other
            // hosts never receive it.
            if (ownHost && !userId.isNullOrBlank()) {
                requestParam = "$requestParam&userId=$userId"
            }
            // The loading animation starts here and is hidden in onPageFinished.
            val animationDrawable = findViewById<ImageView>(R.id.loading_progress).drawable as AnimationDrawable
            animationDrawable.start()
            webview.defaultHandler = DefaultHandler()
            webview.loadUrl(requestParam)
            webview.registerHandler(
                "submitFromWeb", IndexBridgeHandler()
            )
            webview.webChromeClient = WebChromeClient()
            webview.webViewClient = object : BridgeWebViewClient(webview) {
                // History is cleared after every recorded visit, which limits what canGoBack in
                // backRule can return to.
                override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
                    super.doUpdateVisitedHistory(view, url, isReload)
                    view.clearHistory()
                }

                // A "bamarrycall" URL is always kept out of the WebView. It opens a native screen
                // through GetIntentUtil.skipRule only when eventClickId is present. Any other URL
                // is left to the bridge client's default handling.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    var isIntercept = true
                    if (request?.url?.scheme != null && request.url.scheme == "bamarrycall") {
                        val eventClickId = request.url.getQueryParameter("eventClickId")
                        val eventSellerId = request.url.getQueryParameter("eventSellerId")
                        val classId = request.url.getQueryParameter("classId")
                        val goodsVersion = request.url.getQueryParameter("goodsVersion")
                        if (!eventClickId.isNullOrBlank()) {
                            GetIntentUtil.skipRule(
                                eventClickId, this@WebviewActivity, eventSellerId, classId, goodsVersion
                            )
                        }
                    } else {
                        isIntercept = super.shouldOverrideUrlLoading(view, request)

                    }
                    return isIntercept
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    // The header title is set from the loaded page's own title.
                    findViewById<TextView>(R.id.title_content).text = view?.title
                    findViewById<ImageView>(R.id.loading_progress).visibility = View.GONE
                    super.onPageFinished(view, url)
                }
            }
        }
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> backRule()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_webview
    }
}
