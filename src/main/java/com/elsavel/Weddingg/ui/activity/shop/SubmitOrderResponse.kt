/*
 * Callback for the order submit request. On success it parses the SubmitOrder, builds the payment
 * intent from it, clears the stored seller id, dismisses the wait dialog and opens the next screen
 * through the activity's cox context. On failure it only shows the server message.
 */
package com.elsavel.Weddingg.ui.activity.shop

import android.widget.Toast

import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.mine.SubmitOrder
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.google.gson.Gson
import com.kongzue.dialogx.dialogs.WaitDialog

class SubmitOrderResponse(private val activity: ShopSubmitOrderActivity) : BaseCallback.Response {
    override fun onSuccess(response: String?) {
        val submitOrderBean = Gson().fromJson<ResultBean<SubmitOrder>>(
            response,
            SubmitOrderTypeToken().type
        ).data
        val intent = GetIntentUtil.getCashIntent(activity.cox, submitOrderBean)
        // The stored seller id is cleared only once the order has been accepted.
        SharedPreferUtil.clearSellerId(activity)
        WaitDialog.dismiss()
        // The safe call means a null cox starts nothing, even though the dialog is already gone.
        activity.cox?.startActivity(intent)
    }

    override fun onFailed(response: RequestResult) {
        Toast.makeText(activity.baseContext, response.message, Toast.LENGTH_SHORT)
            .show()
    }
}
