/*
 * On click, fetches an existing order and opens the payment screen for it. The type argument
 * selects both the endpoint and the shape of the request body. A successful response is parsed as
 * a ResultBean of SubmitOrder and turned into a cash intent, the same way an immediate purchase
 * is. A failed response shows its message in a toast.
 */
package com.elsavel.Weddingg.ui.widget.clicklistener

import android.content.Context
import android.view.View
import android.widget.Toast
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.jsonPara.PayEndOrderPara
import com.elsavel.Weddingg.bean.mine.SubmitOrder
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zhy.http.okhttp.OkHttpUtils

/**
 * 获取订单并跳转支付的点击事件
 */
class PayEndOrderOnClickListener(context: Context, orderId: String, type: Int) : View.OnClickListener {
    private var cox: Context? = context
    private var orderId: String? = orderId
    private var type: Int? = type
    override fun onClick(v: View?) {
        val baseCallback=BaseCallback(cox!!)
        // Only type 1 chooses getEndSetMealOrder. Any other value, for example 0 or 2, falls back
        // to getSetMealOrder.
        val url = if (type!=null&&type==1){
            RootUrlUtil().getEndSetMealOrder
        }else{
            RootUrlUtil().getSetMealOrder
        }
        // This follows the same branch: type 1 sends a Gson-serialised PayEndOrderPara(orderId,
        // "2"). Otherwise the body is written by hand, so orderId "A7" becomes {"orderId":"A7"}.
        val body = if (type!=null&&type==1){
            Gson().toJson(PayEndOrderPara(orderId!!,"2"))
        }else{
            "{\"orderId\":\"$orderId\"}"
        }
        baseCallback.setResponse(object : BaseCallback.Response{
            override fun onSuccess(response: String?) {
                // This local type is the Gson reflection Type, and it shadows the Int field of the
                // same name inside the callback.
                val type = object : TypeToken<ResultBean<SubmitOrder>>() {}.type
                val resultBean : ResultBean<SubmitOrder> = Gson().fromJson(response,type)
                val cashIntent = GetIntentUtil.getCashIntent(cox,resultBean.data)
                cox?.startActivity(cashIntent)
            }

            override fun onFailed(response: RequestResult) {
                Toast.makeText(cox,response.message, Toast.LENGTH_SHORT).show()
            }

        })
        OkHttpUtils.postString()
            .url(url)
            .content(body)
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.token)
            .build()
            .execute(baseCallback)

    }
}
