/*
 * Loads the address from the url extra into the activity's WebView with JavaScript and DOM storage
 * turned on. A missing extra is passed on as an empty string.
 */
package com.elsavel.Weddingg.ui.activity.index

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.elsavel.Weddingg.R
import com.gyf.immersionbar.ImmersionBar

/**
 * 隐私政策: shows the page of the "url" extra (the privacy agreement) in a WebView. Links open
 * inside the page; back goes back in the page history first.
 */
class RuleActivity : AppCompatActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rule)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fullScreen(false)
            .statusBarDarkFont(true)
            .init()
        findViewById<TextView>(R.id.title_content).text = "隐私政策"
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        val webView = findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A plain WebViewClient makes followed links load in this WebView rather than being handed
        // to another app.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    /**
     * The system back key steps back through the page history and closes the screen only when no
     * history is left. The title-bar back button finishes at once.
     */
    override fun onBackPressed() {
        val webView = findViewById<WebView>(R.id.webView)
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.img_back) finish()
    }
}
