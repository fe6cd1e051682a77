/*
 * Sends tracking records to the server: browsing footprints, user activity, browse events and
 * category statistics. Each record is built from a parameter bean, turned into JSON with Gson and
 * posted as a string. The user id comes from MmkvHelper for every request, and only the footprint
 * posts add MmkvHelper.token as a token header. Most calls pass null to execute, so the response
 * is dropped; updateSystemCount instead saves the unread system-message count in the "data"
 * SharedPreferences.
 */
package com.elsavel.Weddingg.ui.utils

import android.content.Context
import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.jsonPara.InsertBrowsePara
import com.elsavel.Weddingg.bean.jsonPara.InsertFootprintPara
import com.elsavel.Weddingg.bean.jsonPara.InsertStatisticsPara
import com.elsavel.Weddingg.bean.jsonPara.InsertUserActivePara
import com.elsavel.Weddingg.bean.jsonPara.NoReadCountPara
import com.elsavel.Weddingg.bean.message.MessageNoRead
import com.elsavel.Weddingg.utils.MmkvHelper
import com.blankj.utilcode.util.DeviceUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zhy.http.okhttp.OkHttpUtils

object HttpUtil {

    /**
     * Records a seller visit from a start time and seller id saved earlier in SharedPreferUtil.
     * sellerId is sent as both the base id and the seller id, with footType "1".
     */
    fun insertFootprint(context: Context) {
        val startTime = SharedPreferUtil.getDateString(context, "startTime")
        val sellerId = SharedPreferUtil.getDateString(context, "sellerId")
        // SharedPreferUtil.insertStartTime is called with an empty value before the blank check,
        // so it runs even when the method returns early.
        SharedPreferUtil.insertStartTime(context, "", null)
        if (startTime.isNullOrBlank() || sellerId.isNullOrBlank()) {
            return
        }

        val userId = MmkvHelper.userId
        val para = InsertFootprintPara(sellerId, "1", userId, sellerId, startTime)
        OkHttpUtils.postString()
            .url(RootUrlUtil().insertUserBrowsingFootprints)
            .content(Gson().toJson(para))
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.token)
            .build().execute(null)
    }

    /**
     * Sends the same request as the overload above, but every field comes from the caller and
     * nothing in SharedPreferUtil is read or reset. The context parameter is not used.
     */
    fun insertFootprint(baseId: String?, footType: String, sellerId: String?, lastTime: String, context: Context) {
        val userId = MmkvHelper.userId
        val para = InsertFootprintPara(baseId, footType, userId, sellerId, lastTime)
        OkHttpUtils.postString()
            .url(RootUrlUtil().insertUserBrowsingFootprints)
            .content(Gson().toJson(para))
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.token)
            .build().execute(null)
    }

    fun insertUserActive(type: String, context: Context) {
        val name = MmkvHelper.userInfo?.username
        val userId = MmkvHelper.userId
        val startTime = SharedPreferUtil.getDateString(context, "userActiveStartTime")
        // Login state is sent as "1" when MmkvHelper.isLogin() is true and "2" otherwise. The last
        // field is the current epoch time in milliseconds as a string, for example
        // "1700000000000".
        val para =
            InsertUserActivePara(startTime, if (MmkvHelper.isLogin()) "1" else "2", type, SharedPreferUtil.getRegistrationId(context), name, userId, System.currentTimeMillis().toString())
        HttpRequestUtil().post(RootUrlUtil().newInsertUserActive, Gson().toJson(para), false, context, null)
    }

    /**
     * Sends no token header and leaves toolType and inTime null. Gson leaves out null fields by
     * default, so the body carries only the non-null type and userId.
     */
    fun insertBrowse(type: String) {
        val userId = MmkvHelper.userId
        val json = Gson().toJson(InsertBrowsePara(type, null, userId, null))
        OkHttpUtils.postString()
            .url(RootUrlUtil().insertBrowse)
            .content(json)
            .mediaType(CommonParaUtil.mediaType)
            .build().execute(null)
    }

    fun insertStatistics(classId: String) {
        val userId = MmkvHelper.userId
        val json = Gson().toJson(InsertStatisticsPara(classId, DeviceUtils.getUniqueDeviceId(), "3", userId, "1"))
        OkHttpUtils.postString()
            .url(RootUrlUtil().insertStatistics)
            .content(json)
            .mediaType(CommonParaUtil.mediaType)
            .build().execute(null)
    }

    fun insertBrowse(type: String, toolType: String, inTime: String) {
        val userId = MmkvHelper.userId
        val json = Gson().toJson(InsertBrowsePara(type, toolType, userId, inTime))
        OkHttpUtils.postString()
            .url(RootUrlUtil().insertBrowse)
            .content(json)
            .mediaType(CommonParaUtil.mediaType)
            .build().execute(null)
    }

    fun updateSystemCount() {
        // BaseCallback is built on the application instance, so this request holds no Activity.
        val callBack = BaseCallback(App.instance())
        callBack.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val type = object : TypeToken<ResultBean<MessageNoRead>>() {}.type
                val resultBean = Gson().fromJson<ResultBean<MessageNoRead>>(response, type)
                val newCount = resultBean.data.notReadCount
                // The new count overwrites systemCount. apply() changes the in-memory preferences
                // at once and writes to disk in the background.
                val sharedPreferences = App.instance().getSharedPreferences("data", Context.MODE_PRIVATE)
                val editor = sharedPreferences.edit()
                editor.putInt("systemCount", newCount)
                editor.apply()
            }

            // If the request fails, the previously stored systemCount stays unchanged.
            override fun onFailed(response: RequestResult) {
            }
        })
        val userId = MmkvHelper.userId
        val json = Gson().toJson(NoReadCountPara("1", userId))
        OkHttpUtils.postString()
            .url(RootUrlUtil().queryUserNotReadCount)
            .content(json)
            .mediaType(CommonParaUtil.mediaType)
            .build().execute(callBack)
    }
}
