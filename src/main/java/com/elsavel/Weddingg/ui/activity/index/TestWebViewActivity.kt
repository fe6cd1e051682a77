/*
 * Loads the page given in the "url" extra into a JS bridge web view and answers calls the page
 * makes through the "submitFromWeb" handler.
 */
package com.elsavel.Weddingg.ui.activity.index

import android.os.Bundle
import android.util.Log
import android.webkit.WebChromeClient
import androidx.appcompat.app.AppCompatActivity
import com.elsavel.Weddingg.R
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.DefaultHandler

class TestWebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_web_view)
        initView()
    }

    private fun initView() {
        // A missing extra becomes an empty string, which is still passed to loadUrl.
        val loadUrl = intent.getStringExtra("url") ?: ""
        findViewById<BridgeWebView>(R.id.webView).defaultHandler = DefaultHandler()
        findViewById<BridgeWebView>(R.id.webView).webChromeClient = WebChromeClient()
        findViewById<BridgeWebView>(R.id.webView).loadUrl(loadUrl)
        // Each call from the page is logged with its data and answered with a fixed string through
        // the supplied callback.
        findViewById<BridgeWebView>(R.id.webView).registerHandler(
            "submitFromWeb"
        ) { data, function ->
            Log.d("TestWebView", "data:$data")
            function.onCallBack("测试")
        }
    }
}
