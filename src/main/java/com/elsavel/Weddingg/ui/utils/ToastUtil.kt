package com.elsavel.Weddingg.ui.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import com.elsavel.Weddingg.App

/**
 * Short toasts. newToast shows at the usual place; blackToast shows centred on the screen and needs
 * no context. Empty messages show nothing, and a call from a background thread is posted to the
 * main thread.
 */
object ToastUtil {

    @JvmStatic
    fun newToast(context: Context?, msg: String?) {
        show(context, msg, false)
    }

    @JvmStatic
    fun blackToast(msg: String?) {
        show(App.instance(), msg, true)
    }

    @JvmStatic
    fun blackToast(context: Context?, msg: String?) {
        show(context ?: App.instance(), msg, true)
    }

    private fun show(context: Context?, msg: String?, centred: Boolean) {
        if (context == null || msg.isNullOrEmpty()) return
        val appContext = context.applicationContext ?: context
        val action = Runnable {
            val toast = Toast.makeText(appContext, msg, Toast.LENGTH_SHORT)
            if (centred) toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
        if (Looper.myLooper() == Looper.getMainLooper()) action.run() else Handler(Looper.getMainLooper()).post(action)
    }
}
