/*
 * On click, claims a coupon for the signed-in user by posting a GetCouponPara to the
 * insertUserCoupon endpoint. The body holds the stored user id, the coupon id and the seller id,
 * which may be null. Success and failure both end in a short toast that shows the server's
 * message, so the user always sees the server's wording.
 */
package com.elsavel.Weddingg.ui.widget.clicklistener

import android.content.Context
import android.view.View
import android.widget.Toast
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.json.GetCouponPara
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.zhy.http.okhttp.OkHttpUtils

class GetCouponOnClickListener(context: Context,couponId:String,sellerId: String?) : View.OnClickListener {
    private var cox: Context? = context
    private var scoId: String = couponId
    private var sellerId: String? = sellerId
    override fun onClick(v: View?) {
        // cox is only ever assigned the non-null constructor argument, which is why the non-null
        // assertion holds here.
        val baseCallback=BaseCallback(cox!!)
        baseCallback.setResponse(object : BaseCallback.Response{
            override fun onSuccess(response: String?) {
                // A successful body is read as a plain RequestResult, so only its message is used
                // and no payload is parsed.
                val result = Gson().fromJson(response,RequestResult::class.java)
                Toast.makeText(cox,result.message,Toast.LENGTH_SHORT).show()
            }

            override fun onFailed(response: RequestResult) {
                Toast.makeText(cox,response.message,Toast.LENGTH_SHORT).show()
            }

        })
        OkHttpUtils.postString()
            .url(RootUrlUtil().insertUserCoupon)
            .content(Gson().toJson( GetCouponPara(MmkvHelper.userId,scoId, sellerId)))
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.token)
            .build()
            .execute(baseCallback)
    }
}
