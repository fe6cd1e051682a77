/*
 * Parses a countdown reply into a ResultBean holding a CountDown. When its betweenDate is above
 * zero, it saves the nowTime given at construction under the "showTime" preference; failures are
 * ignored.
 */
package com.elsavel.Weddingg.ui.fragment.index

import android.content.SharedPreferences
import androidx.core.content.edit
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.home.CountDown
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal class CountDownCallback1(
        private val sharePre: SharedPreferences,
        private val nowTime: String
) : BaseCallback.Response {
    override fun onSuccess(response: String?) {
        // The anonymous TypeToken subclass keeps the generic ResultBean<CountDown> type, which
        // Gson needs to build the data field as a CountDown.
        val type = object : TypeToken<ResultBean<CountDown?>?>() {}.type
        val countDown = Gson().fromJson<ResultBean<CountDown>>(response, type)
        if (countDown!!.data!!.betweenDate > 0) {
            sharePre.edit {
                putString("showTime", nowTime)
            }
        }
    }

    override fun onFailed(response: RequestResult) {
    }

}
