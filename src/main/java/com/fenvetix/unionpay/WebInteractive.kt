/*
 * Binds a web bridge to a lifecycle. On ON_DESTROY it unregisters its observer and calls
 * releaseResource. That runs the subclass's onRelease, drops the stored result callback and
 * context, and clears pending handler posts. Replies to the page are posted to a main-looper
 * handler. Activity results arrive through onActivityResult and go to the single registered
 * lambda.
 */
package com.fenvetix.unionpay

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import org.json.JSONObject

/**
 * H5端交互基类
 */
abstract class WebInteractive(
    val webView: WebView,
    val lifecycle: Lifecycle?
) : ActivityEventCallback {
    var context: Context? = webView.context
    val handler = Handler(Looper.getMainLooper())
    private var activityEventCallback: ((requestCode: Int, resultCode: Int, data: Intent?) -> Unit)? =
        null

    init {
        lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                // The observer removes itself before releasing, so it is detached before cleanup
                // runs.
                lifecycle?.removeObserver(this)
                releaseResource()
            }
        })
    }

    /**
     * Serializes the map with JSONObject. Example: ("onUnionPayResult", status "success") posts
     * javascript:onUnionPayResult({"status":"success",...}). The post goes to the main thread
     * because WebView must be driven from its UI thread. On KitKat and newer it uses
     * evaluateJavascript; older versions load a javascript: URL instead.
     */
    fun evaluateJavascript(funcName: String, data: Map<String, Any>) {
        handler.post {
            val fun2 = "javascript:$funcName(${JSONObject(data)})"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript(fun2, null)
            } else {
                webView.loadUrl(fun2)
            }
        }
    }

    /**
     * Does nothing when no callback is registered or after release.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        activityEventCallback?.invoke(requestCode, resultCode, data)
    }

    fun registerActivityEventCallback(activityEventCallback: (requestCode: Int, resultCode: Int, data: Intent?) -> Unit) {
        this.activityEventCallback = activityEventCallback
    }

    abstract fun onRelease()

    fun releaseResource() {
        onRelease()
        activityEventCallback = null
        context = null
        // Passing null removes every queued reply, so results posted after destroy never reach the
        // page.
        handler.removeCallbacksAndMessages(null)
    }
}
