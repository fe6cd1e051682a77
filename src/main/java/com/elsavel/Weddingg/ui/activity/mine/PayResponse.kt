/*
 * Handles the prepay result for MineCashDeskActivity. On success, it dismisses the wait dialog
 * after 200 ms, parses the body according to the activity's payType, and passes the data and
 * afterPaySkip to PayUtil. On failure, it shows the server message as an error tip.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.os.Handler
import android.os.Looper
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.mine.AliPayVo
import com.elsavel.Weddingg.ui.utils.PayUtil
import com.google.gson.Gson
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import java.util.HashMap

class PayResponse(private val activity: MineCashDeskActivity) : BaseCallback.Response {
    override fun onSuccess(response: String) {
        // Posting to the main looper runs the dismissal on the UI thread, whichever thread
        // delivers this callback.
        Handler(Looper.getMainLooper()).postDelayed({
            WaitDialog.dismiss()
        }, 200)
        // 微信支付
        if (activity.payType == 1) {
            val type = WxPayTypeToken().type
            // The wx data is parsed as a string-to-string map, as WxPayTypeToken declares.
            val result = Gson().fromJson<ResultBean<HashMap<String, String>>>(response, type)
            // 支付后跳转的页面
            PayUtil.wxPay(result.data, this.activity,activity.afterPaySkip)
        } else {
            val type = AliPayTypeToken().type
            val result = Gson().fromJson<ResultBean<AliPayVo>>(response, type)
            PayUtil.aliPay(result.data, this.activity,activity.afterPaySkip)
        }
    }

    override fun onFailed(response: RequestResult) {
        TipDialog.show(response.message, WaitDialog.TYPE.ERROR)
    }
}
