/*
 * Wraps an OkHttp string callback. Gson parses each response body into RequestResult, and the
 * result code decides where it goes: the Response listener given to setResponse, or a login route.
 * Network errors close the wait dialog and show a failure toast.
 */
package com.elsavel.Weddingg.base

import android.content.Context

import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.google.gson.Gson
import com.google.zxing.WriterException
import com.kongzue.dialogx.dialogs.WaitDialog
import com.zhy.http.okhttp.callback.StringCallback

import okhttp3.Call

import org.json.JSONException

class BaseCallback : StringCallback {

    private var mResponse: Response? = null
    private var context: Context? = null

    constructor(context: Context) {
        this.context = context
    }

    interface Response {
        @Throws(WriterException::class, JSONException::class)
        fun onSuccess(response: String)
        fun onFailed(response: RequestResult)
    }

    fun setResponse(response: Response) {
        this.mResponse = response
    }

    override fun onError(call: Call?, e: Exception?, id: Int) {
        WaitDialog.dismiss()
        ToastUtil.blackToast("请求失败")
    }

    /**
     * Code 10000 hands the raw body string to onSuccess, so the caller can parse its own type.
     * Code 10005 calls skipRule with "4" and the context, then toasts a login prompt. Any other
     * code passes the parsed RequestResult to onFailed. With no listener set, both listener cases
     * do nothing.
     */
    override fun onResponse(response: String, id: Int) {
        try {
            val mResponseResult =
                Gson().fromJson(response, RequestResult::class.java)
            if (mResponseResult.code == 10000) {
                mResponse?.onSuccess(response)
            } else if (mResponseResult.code == 10005) {
                GetIntentUtil.skipRule("4", context!!, "", "")
                ToastUtil.blackToast("请登录")
            } else {
                mResponse?.onFailed(mResponseResult)
            }
        } catch (e: Exception) {
            // A parse failure, or an exception thrown by the listener, only dismisses the wait
            // dialog.
            WaitDialog.dismiss()
        }
    }


}
