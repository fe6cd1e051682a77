/*
 * On click, asks the server for a private relay number for the seller and user pair, then opens
 * the phone dialer with that number filled in. The request body is a Gson-serialised
 * PrivateNumPara, sent with the saved token. The response is parsed as a ResultBean of PrivateNum,
 * and only its privateNum is used. A failed request is written only to the log, so the user gets
 * no visible feedback.
 */
package com.elsavel.Weddingg.ui.widget.clicklistener

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.json.PrivateNum
import com.elsavel.Weddingg.bean.json.PrivateNumPara
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zhy.http.okhttp.OkHttpUtils

/**
 * 点击获取商家的小号手机号
 */
class PhoneClickListener(context: Context, sellerId: String, userId: String) : View.OnClickListener {
    private var cox: Context? = context
    private var sellerId: String = sellerId
    private var userId: String = userId
    override fun onClick(v: View?) {
        val baseCallback=BaseCallback(cox!!)
        baseCallback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val type = object : TypeToken<ResultBean<PrivateNum>>() {}.type
                // data is dereferenced directly, so a success body without data throws here
                // instead of opening the dialer.
                val mPrivateNum= Gson().fromJson<ResultBean<PrivateNum>>(response,type).data.privateNum
                // ACTION_DIAL only opens the dialer with the number pre-filled and does not place
                // the call, so no call permission is needed.
                val intent = Intent(Intent.ACTION_DIAL)
                // The number is wrapped in a tel: URI, so 13800000000 becomes tel:13800000000.
                intent.data=Uri.parse("tel:${mPrivateNum}")
                // FLAG_ACTIVITY_NEW_TASK is needed because cox may not be an Activity context.
                intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
                cox!!.startActivity(intent)
            }

            override fun onFailed(response: RequestResult) {
                Log.e(">>>>>>>>>>>", "onFailed: $response", )
            }

        })
        OkHttpUtils.postString()
            .url(RootUrlUtil().selectPrivateNum)
            .content(Gson().toJson(PrivateNumPara(sellerId,userId)))
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.token)
            .build()
            .execute(baseCallback)
    }
}
