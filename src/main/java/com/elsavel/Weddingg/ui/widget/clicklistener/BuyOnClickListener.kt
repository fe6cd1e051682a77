/*
 * On click, sends a package order built from the stored UserOrderBuyVo to the server as a JSON
 * POST, authorised by the saved token, and then opens the payment (cash) screen. On success the
 * response is parsed as a ResultBean of SubmitOrder, and its data is passed to
 * GetIntentUtil.getCashIntent. The constructor values are kept in nullable fields. No request is
 * sent unless both the context and the order are non-null.
 */
package com.elsavel.Weddingg.ui.widget.clicklistener

import android.content.Context
import android.view.View
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.json.UserOrderBuyVo
import com.elsavel.Weddingg.bean.mine.SubmitOrder
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zhy.http.okhttp.OkHttpUtils

/**
 * 立即购买的点击事件
 */
class BuyOnClickListener(param1: UserOrderBuyVo, param2: Context) : View.OnClickListener {
    private var userOrderBuyVo: UserOrderBuyVo? = param1
    private var cox: Context? = param2

    override fun onClick(v: View?) {
        // A null context ends the click silently, and the let below also skips everything when
        // userOrderBuyVo is null, so a click never sends a partial request.
        if(cox!=null){
            userOrderBuyVo?.let {
                val baseCallback = BaseCallback(cox!!)
                baseCallback.setResponse(object : BaseCallback.Response{
                    override fun onSuccess(response: String?) {
                        // The anonymous TypeToken keeps the generic argument at runtime, so Gson
                        // fills data as a SubmitOrder rather than a generic map.
                        val type = object : TypeToken<ResultBean<SubmitOrder>>() {}.type
                        val resultBean : ResultBean<SubmitOrder> = Gson().fromJson(response,type)
                        val cashIntent = GetIntentUtil.getCashIntent(cox,resultBean.data)
                        cox?.startActivity(cashIntent)
                    }

                    override fun onFailed(response: RequestResult) {

                    }

                })
                // The response handler is set on baseCallback before execute, so it is in place
                // when the request completes. The body is the whole UserOrderBuyVo serialised by
                // Gson.
                OkHttpUtils.postString()
                        .url(RootUrlUtil().generateSetMealOrder)
                        .content(Gson().toJson(userOrderBuyVo))
                        .mediaType(CommonParaUtil.mediaType)
                        .addHeader("token", MmkvHelper.token)
                        .build()
                        .execute(baseCallback)
            }
        }
    }
}
