/*
 * Receives the result of an order submission. On failure it shows an error tip with the returned
 * message. On success it parses the body into a SubmitOrder, copies the activity's afterPaySkip
 * onto it and opens the cash screen.
 */
package com.elsavel.Weddingg.ui.activity.mine

import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.mine.SubmitOrder
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.google.gson.Gson
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog

open class SubmitOrderResponse(private val activity: MineConfirmOrderActivity) : BaseCallback.Response {
    open fun onAfter() {}

    override fun onFailed(response: RequestResult) {
        TipDialog.show(response.message, WaitDialog.TYPE.ERROR)
    }

    override fun onSuccess(response: String?) {
        val type = SubmitOrderTypeToken().type
        val gson = Gson()
        val parsedData = gson.fromJson<ResultBean<SubmitOrder>>(response, type)
        val submitOrder = parsedData.data
        submitOrder.afterPaySkip = activity.afterPaySkip
        val intent = GetIntentUtil.getCashIntent(activity.baseContext, submitOrder)
        // The wait dialog is dismissed and the confirm screen finished before the next screen is
        // started from the activity's base context.
        WaitDialog.dismiss()
        activity.finish()
        activity.baseContext?.startActivity(intent)
    }
}
