/*
 * Handles the create-order response for LKLPayActivity. It reads the nested data and resp_data
 * levels, stores out_order_no on the owner, and opens LklWebViewActivity with counter_url, the
 * order id and the owner's pay type. A parse failure shows a "支付错误" toast, and a request failure
 * shows an error tip with the server message.
 */
package com.elsavel.Weddingg.ui.activity.lkl

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import org.json.JSONObject

class PayResponseCallback(private val owner: LKLPayActivity) : BaseCallback.Response {

    override fun onSuccess(response: String) {
        // Closes the wait dialog 200 ms later on the main thread, whether or not parsing below
        // succeeds.
        Handler(Looper.getMainLooper()).postDelayed({ WaitDialog.dismiss() }, 200)
        try {
            Log.e(">>>>>>>>>>>>>>", "onSuccess: $response")
            val obj = JSONObject(response)
            // Each level is read with getString and parsed again, so data and resp_data may be
            // nested objects or JSON-encoded strings.
            val dataObj = JSONObject(obj.getString("data"))
            val respData = JSONObject(dataObj.getString("resp_data"))
            val counterUrl = respData.getString("counter_url")
            owner.merOrderId = respData.getString("out_order_no")
            Log.e(">>>>>>>>>>>>>>>>>>>>", "onSuccess: $counterUrl")
            val intent = Intent(owner, LklWebViewActivity::class.java)
            intent.putExtra("url", counterUrl)
            intent.putExtra("merOrderId", owner.merOrderId)
            intent.putExtra("payType", owner.payType)
            owner.startActivity(intent)
        } catch (e: Exception) {
            ToastUtil.newToast(owner, "支付错误")
        }
    }

    override fun onFailed(response: RequestResult) {
        TipDialog.show(response.message, WaitDialog.TYPE.ERROR)
    }

}
