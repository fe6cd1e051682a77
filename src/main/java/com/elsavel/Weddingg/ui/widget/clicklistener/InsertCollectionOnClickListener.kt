/*
 * On click, adds a shop or brand to the signed-in user's collection through the
 * insertUserCollection endpoint. The request body is an InsertCollectionPara made of the given id,
 * the collect type, the stored user id and a fixed fourth value. Success shows a fixed toast.
 * Failure shows the server's message.
 */
package com.elsavel.Weddingg.ui.widget.clicklistener

import android.content.Context
import android.view.View
import android.widget.Toast
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.jsonPara.InsertCollectionPara
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.zhy.http.okhttp.OkHttpUtils

/**
 * 收藏按钮的点击事件
 * id 店铺id或者品牌Id
 */
class InsertCollectionOnClickListener(id:String,type:String,context: Context) : View.OnClickListener {
    /**
     * These start empty and are overwritten in init with the constructor values, so they are empty
     * only when the caller passes empty strings.
     */
    private var baseId:String =""
    private var collectType: String = ""
    private var cox: Context? = null
    init {
        baseId=id
        collectType=type
        cox=context
    }
    override fun onClick(v: View?) {
        val baseCallback = BaseCallback(cox!!)
        baseCallback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                // The response body is not parsed on success, so the toast text never depends on
                // what the server returns.
                Toast.makeText(cox,"收藏成功", Toast.LENGTH_SHORT).show()
            }

            override fun onFailed(response: RequestResult) {
                Toast.makeText(cox,response.message, Toast.LENGTH_SHORT).show()
            }

        })
        // The fourth argument is the constant "2" for every collection request, whatever id or
        // type is given.
        val baseInfo = InsertCollectionPara(baseId, collectType, MmkvHelper.userId, "2")
        OkHttpUtils.postString()
            .url(RootUrlUtil().insertUserCollection)
            .content(Gson().toJson(baseInfo))
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token",MmkvHelper.token)
            .build()
            .execute(baseCallback)
    }
}
