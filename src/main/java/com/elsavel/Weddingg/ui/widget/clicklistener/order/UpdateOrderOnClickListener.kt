/*
 * Sends a cancel-order request when a view is clicked and shows the result as a toast. Each click
 * builds a BaseCallback and attaches a response handler. It then posts the CancelOrderPara,
 * serialized to JSON by Gson, to the cancel-order URL, with the stored token in the header.
 * OkHttpUtils runs the request and reports the result back through that callback.
 */
package com.elsavel.Weddingg.ui.widget.clicklistener.order

import android.content.Context
import android.view.View
import android.widget.Toast
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.jsonPara.CancelOrderPara
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.zhy.http.okhttp.OkHttpUtils

class UpdateOrderOnClickListener(private val context: Context, private val cancelOrderPara: CancelOrderPara) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // A new callback is made on each click, so repeated taps send separate requests.
        val baseCallback = BaseCallback(context)
        baseCallback.setResponse(object : BaseCallback.Response{
            override fun onSuccess(response: String?) {
                // The success message is fixed, and the response body is not read.
                Toast.makeText(context, "操作成功", Toast.LENGTH_SHORT).show()
            }

            override fun onFailed(response: RequestResult) {
                // On failure the server's message from the RequestResult is shown as it is.
                Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show()
            }

        })
        OkHttpUtils.postString()
            .url(RootUrlUtil().cancelOrder)
            .content(Gson().toJson(cancelOrderPara))
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(baseCallback)
    }

}
