/*
 * Handles the reply to a bid payment request. On success it parses the payload for the chosen pay
 * type and passes it to PayUtil with AfterPaySkip.MineBidList.code as the after-payment target. On
 * failure it only shows the server message.
 */
package com.elsavel.Weddingg.ui.activity.bid

import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.mine.AliPayVo
import com.elsavel.Weddingg.enumUtil.AfterPaySkip
import com.elsavel.Weddingg.ui.utils.PayUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog

class BidMinePayResponse(private val payType: String, private val activity: BidMineDetailActivity): BaseCallback.Response {

    override fun onSuccess(response: String) {
        // Only the exact string "1" takes the wxPay branch, which reads the payload as a string
        // map. Every other payType value is parsed as AliPayVo and sent to aliPay.
        if (payType == "1") {
            val wxPayType = object : TypeToken<ResultBean<HashMap<String, String>>>() {}.type
            val resultPayObject = Gson().fromJson<ResultBean<HashMap<String, String>>>(response, wxPayType)
            PayUtil.wxPay(resultPayObject.data, activity, AfterPaySkip.MineBidList.code)
        } else {
            val aliPayType = object : TypeToken<ResultBean<AliPayVo>>() {}.type
            val resultPayObject = Gson().fromJson<ResultBean<AliPayVo>>(response, aliPayType)
            PayUtil.aliPay(resultPayObject.data, activity, AfterPaySkip.MineBidList.code)
        }
    }

    override fun onFailed(response: RequestResult) {
        TipDialog.show(response.message, WaitDialog.TYPE.ERROR)
    }
}
