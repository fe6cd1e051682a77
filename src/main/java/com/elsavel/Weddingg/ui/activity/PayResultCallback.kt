/*
 * Parses the server's reply to a payment-order request, stores merOrderId on the activity and
 * routes appPayRequest to payZFB, payWX or payYLF according to the activity's payType.
 */
package com.elsavel.Weddingg.ui.activity

import android.os.Handler
import android.os.Looper
import android.util.Log

import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog

import org.json.JSONObject

class PayResultCallback(private val payActivity: YinLianPayActivity) : BaseCallback.Response {
    override fun onSuccess(response: String?) {
        // The dismissal runs 200 ms later on the main thread whatever happens below, so the wait
        // dialog also closes when the catch shows a toast.
        Handler(Looper.getMainLooper()).postDelayed({
            WaitDialog.dismiss()
        }, 200)
        try {
            // The data field holds JSON as a string, so it is parsed twice; a missing key or
            // unparsable text ends in the catch.
            val bean1 = JSONObject(JSONObject(response).getString("data"))
            payActivity.merOrderId = bean1.getString("merOrderId")
            Log.e(">>>>>>>>>>>>>>>>>>>>", "onSuccess: ${payActivity.merOrderId}")
            // A payType other than these three matches no branch, so the id is stored but no
            // payment starts.
            when (payActivity.payType) {
                "ALIPAY" -> {
                    val appPayRequest = bean1.getString("appPayRequest")
                    payActivity.payZFB(appPayRequest)
                }
                "WECHAT" -> {
                    val appPayRequest = bean1.getString("appPayRequest")
                    payActivity.payWX(appPayRequest)
                }
                "UNION" -> {
                    // Here appPayRequest is itself JSON, and only its tn value is passed on.
                    val request = JSONObject(bean1.getString("appPayRequest"))
                    val tn = request.getString("tn")
                    payActivity.payYLF(tn)
                }
            }
        } catch (e: Exception) {
            ToastUtil.newToast(payActivity, "支付错误")
        }
    }

    override fun onFailed(response: RequestResult) {
        TipDialog.show(response.message, WaitDialog.TYPE.ERROR)
    }

}
