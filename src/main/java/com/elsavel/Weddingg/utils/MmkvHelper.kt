/*
 * Stores app data as JSON strings in the default MMKV instance and reads it back through Gson.
 * putObject and getObject are the general pair, and the named getters wrap getObject with fixed
 * keys for common parameters, token, user info and location. saveInfo and getInfo are a separate
 * pair that keep a map as a one-element JSON array. isLogin only checks whether the user info key
 * is present, so deleting that key makes it return false.
 */
package com.elsavel.Weddingg.utils

import android.text.TextUtils

import com.elsavel.Weddingg.bean.UserInfo
import com.elsavel.Weddingg.bean.home.SysAdvEvent
import com.elsavel.Weddingg.bean.index.AMapLocate
import com.elsavel.Weddingg.bean.index.CommonParamVo
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object MmkvHelper {

    /**
     * Declared nullable; when it is null, writes are skipped and getObject returns null.
     */
    private var mmkv: MMKV? = MMKV.defaultMMKV()

    fun saveInfo(key: String?, map: Map<String, Any>?) {
        val gson = Gson()
        var jsonObject: JSONObject? = null
        try {
            jsonObject = JSONObject(gson.toJson(map))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val jsonArray = JSONArray()
        jsonArray.put(jsonObject)
        mmkv?.encode(key, jsonArray.toString())
    }

    /**
     * Flattens every object in the stored array into one map of string values, so a later
     * duplicate name overwrites an earlier one. A JSON error stops reading and returns the entries
     * gathered so far.
     */
    fun getInfo(key: String?): Map<String, String> {
        val params = HashMap<String, String>()
        try {
            val ja = JSONArray(mmkv?.decodeString(key, ""))
            for (i in 0 until ja.length()) {
                val jsonObj = ja.getJSONObject(i)
                val iterator = jsonObj.names()
                iterator?.also {
                    for (index in 0 until iterator.length()) {
                        val name = iterator.getString(index)
                        val value = jsonObj.getString(name)
                        params[name] = value
                    }
                }
            }
        } catch (e: JSONException) {
        }
        return params
    }

    fun <T> getObject(key: String?, t: Class<T>?): T? {
        val value = mmkv?.decodeString(key, null)
        return if (TextUtils.isEmpty(value)) {
            null
        } else {
            val gson = GsonBuilder().create()
            gson.fromJson(value, t)
        }
    }

    fun getSearchWordList(): ArrayList<SysAdvEvent>? {
        val value = mmkv?.decodeString("data_searchWordsEventList", null)
        var arrayList: ArrayList<SysAdvEvent>? = null
        // Absent or blank data yields null rather than an empty list.
        if (value != null && value.isNotBlank()) {
            val gson = Gson()
            arrayList = gson.fromJson(value, object : TypeToken<ArrayList<SysAdvEvent?>>() {}.type)
        }

        return arrayList
    }

    fun getCommonParam(): CommonParamVo? {
        return getObject("data_commonParam", CommonParamVo::class.java)
    }

    /**
     * The token is written through putObject as a JSON string, so Gson parses it back here; an
     * absent token gives an empty string.
     */
    fun getToken(): String {
        return getObject("user_token", String::class.java) ?: ""
    }

    fun getUserInfo(): UserInfo? {
        return getObject("user_userInfo", UserInfo::class.java)
    }

    fun getUserId(): String {
        return getUserInfo()?.userId ?: ""
    }

    // Callers also read these as properties, the form a Java getter gives.
    val token: String @JvmName("tokenValue") get() = getToken()
    val userId: String @JvmName("userIdValue") get() = getUserId()
    val userInfo: UserInfo? @JvmName("userInfoValue") get() = getUserInfo()

    /**
     * Returns a query fragment such as "&latitude=30.5&longitude=114.3" for appending to a URL, or
     * an empty string when no location is stored.
     */
    fun getLocation(): String {
        val aMapLocate = getObject("data_location", AMapLocate::class.java)
        return if (aMapLocate == null)
            ""
        else
            "&latitude=${aMapLocate.latLng.latitude}&longitude=${aMapLocate.latLng.longitude}"
    }

    fun <T> putObject(key: String?, value: T) {
        val gson = GsonBuilder().create()
        val json = gson.toJson(value)
        // Saving user info keeps the previously stored imId when the new one is null or blank: an
        // old imId "a1" plus a new blank imId stores "a1".
        if (key == "user_userInfo") {
            val oldUserInfo = getUserInfo()
            val newUserInfo = Gson().fromJson(json, UserInfo::class.java)
            if (newUserInfo.imId.isNullOrBlank()) {
                newUserInfo.imId = oldUserInfo?.imId ?: ""
            }
            mmkv?.encode(key, GsonBuilder().create().toJson(newUserInfo))
        } else {
            mmkv?.encode(key, json)
        }
    }

    fun deleteObject(vararg keyList: String) {
        mmkv?.removeValuesForKeys(keyList)
    }

    fun isLogin(): Boolean {
        return containObject("user_userInfo")
    }


    fun containObject(key: String): Boolean {
        return mmkv?.containsKey(key) ?: false
    }
}
