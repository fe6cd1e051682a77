/*
 * Parses a Gson response into ResultBean<CommonParamVo> and stores its data in MMKV under the key
 * data_commonParam. A failed request writes nothing.
 */
package com.elsavel.Weddingg.ui.utils

import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.index.CommonParamVo
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 描述：缓存公共参数
 */
class CommonParamResponse : BaseCallback.Response {
    override fun onSuccess(response: String) {
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson builds a
        // CommonParamVo rather than a plain map.
        val requestType = object : TypeToken<ResultBean<CommonParamVo>>() {}.type
        val data = Gson().fromJson<ResultBean<CommonParamVo>>(response, requestType).data
        MmkvHelper.putObject("data_commonParam", data)
    }

    override fun onFailed(response: RequestResult) {
    }
}
