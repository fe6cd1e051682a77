/*
 * Handles the reply to a bid detail request for BidMineDetailActivity. A parsed success body goes
 * to the activity's setData; a failure shows the server message and then closes the screen.
 */
package com.elsavel.Weddingg.ui.activity.bid

import android.os.Handler
import android.os.Looper
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.bid.BidDetail
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog

class BidMineDetailResponse(private val activity: BidMineDetailActivity): BaseCallback.Response {

    override fun onSuccess(response: String) {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds a BidDetail
        // for data instead of a raw map.
        val bidDetailType = object : TypeToken<ResultBean<BidDetail>>() {}.type
        val resultObject = Gson().fromJson<ResultBean<BidDetail>>(response, bidDetailType)
        activity.setData(resultObject.data)
    }

    override fun onFailed(response: RequestResult) {
        TipDialog.show(response.message, WaitDialog.TYPE.ERROR)
        // The close is posted to the main looper 1000 ms later, so the error tip stays visible for
        // about a second first.
        Handler(Looper.getMainLooper()).postDelayed({
            activity.finish()
        }, 1000)
    }
}
