/*
 * Parses a countdown reply into a ResultBean holding a CountDown. When betweenDate is positive, it
 * stores the nowTime given at construction under "showTime" in the preferences; failed requests
 * change nothing.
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

internal class CountDownCallback2(
    private val sharePre: SharedPreferences,
    private val nowTime: String
) : BaseCallback.Response {
    override fun onSuccess(response: String?) {
        val type = object : TypeToken<ResultBean<CountDown?>?>() {}.type
        val countDown = Gson().fromJson<ResultBean<CountDown>>(response, type)
        // A zero or negative betweenDate leaves any earlier "showTime" value as it was.
        if (countDown!!.data!!.betweenDate > 0) {
            sharePre.edit {
                putString("showTime", nowTime)
            }
        }
    }

    override fun onFailed(response: RequestResult) {}
}
