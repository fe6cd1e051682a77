/*
 * Persists small pieces of app state in Android SharedPreferences, mostly in a file named "data",
 * while start-page data goes to a separate "startPage" file. Each writer opens the file, edits
 * through an Editor and commits with apply(), so the change is visible in memory at once and
 * reaches disk asynchronously. Readers fill in defaults for missing keys, so callers get null, "",
 * 0 or false rather than an error. Most value pairs are written and read with the same key
 * strings, so a renamed key here must be renamed in both methods.
 */
package com.elsavel.Weddingg.ui.utils

import android.content.Context
import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.bean.home.SysAdvEvent
import com.elsavel.Weddingg.bean.index.HomeStartpage
import com.elsavel.Weddingg.bean.index.IndexAdvDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

object SharedPreferUtil {
    /**
     * Returns null when the key has never been stored.
     */
    fun getDateString(context: Context, param: String): String? {
        val preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        return preferences.getString(param, null)
    }

    /**
     * Reads the same "data" file through App.instance(), so it can be called where no Context is
     * at hand.
     */
    fun getDateString(param: String): String? {
        val preferences = App.instance().getSharedPreferences("data", Context.MODE_PRIVATE)
        return preferences.getString(param, null)
    }

    /**
     * Reads the counter written by insertDataCount, or 0 when it has not been written yet.
     */
    fun getMessageCount(context: Context): Int {
        val preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        return preferences.getInt("messageCount", 0)
    }

    fun insertDataString(context: Context, key: String, value: String) {
        val preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        val editor = preferences.edit();
        editor.putString(key, value);
        editor.apply()
    }

    fun insertDataInt(key: String, value: Int) {
        val preferences = App.instance().getSharedPreferences("data", Context.MODE_PRIVATE)
        val editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply()
    }

    /**
     * A null sellerId updates only startTime and leaves any earlier stored sellerId as it was.
     */
    fun insertStartTime(context: Context, startTime: String, sellerId: String?) {
        val preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        if (sellerId == null) {
            val editor = preferences.edit();
            editor.putString("startTime", startTime);
            editor.apply()
        } else {
            val editor = preferences.edit();
            editor.putString("sellerId", sellerId);
            editor.putString("startTime", startTime);
            editor.apply()
        }
    }

    fun insertDataCount(context: Context, count: Int) {
        val preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        val editor = preferences.edit();
        editor.putInt("messageCount", count);
        editor.apply()
    }

    // 最多缓存5个，已有5个及以上时清空列表并返回true
    fun insertSellerId(sellerId: String?, context: Context): Boolean {
        // Only the clearing branch returns true, directly, so every other path returns this false
        // value.
        var isNeedClear = false
        val gson = Gson()
        val preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        // A null or blank id writes nothing and returns false.
        if (!sellerId.isNullOrBlank()) {
            val typeToken = object : TypeToken<ArrayList<String>>() {}.type
            val list = gson.fromJson<Any>(preferences.getString("sellerIdList", ""), typeToken)
            // Example: with 5 ids stored, the list is emptied, "[]" is written, the incoming id is
            // not added and the method returns true.
            if (list != null && list is ArrayList<*> && list.isNotEmpty() && list.size >= 5) {
                val editor = preferences.edit()
                list.clear()
                editor.putString("sellerIdList", gson.toJson(list))
                editor.apply()
                return true
            }
            val newList: ArrayList<String> = (list ?: arrayListOf<String>()) as ArrayList<String>
            // Duplicates are skipped, so the list only grows by distinct ids; with 4 stored, a new
            // id makes 5 and returns false, and the next call clears.
            if (!newList.contains(sellerId)) {
                newList.add(sellerId)
            }
            val editor = preferences.edit()
            editor.putString("sellerIdList", gson.toJson(newList))
            editor.apply()
        }
        return isNeedClear
    }

    /**
     * Stores an empty string instead of removing the key; insertSellerId reads that back as an
     * empty list.
     */
    fun clearSellerId(context: Context) {
        val preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putString("sellerIdList", "")
        editor.apply()
    }

    fun getCityId(context: Context): String {
        val preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        // The elvis fallback keeps the result non-null even though getString is typed as nullable.
        return preferences.getString("cityId", "") ?: ""
    }

    /**
     * cityName is saved next to cityId, but no reader for it is shown here.
     */
    fun insertCity(context: Context, cityId: String, cityName: String) {
        val preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putString("cityId", cityId)
        editor.putString("cityName", cityName)
        editor.apply()
    }

    fun insertNewer(context: Context, indexAdvDialog: IndexAdvDialog) {
        val preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        val editor = preferences.edit();
        editor.putBoolean("isNewer", indexAdvDialog.isNewer);
        editor.putString("dialogShowTime", indexAdvDialog.dialogShowTime);
        editor.apply()
    }

    fun getNewer(context: Context): IndexAdvDialog {
        val preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        // Defaults give false and "" when insertNewer has not run yet.
        return IndexAdvDialog(preferences.getBoolean("isNewer", false), preferences.getString("dialogShowTime", ""))
    }

    fun insertInstall(context: Context) {
        val preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        val editor = preferences.edit();
        // getInstall returns "" until this has run, and "1" afterwards.
        editor.putString("install", "1");
        editor.apply()
    }

    fun getInstall(context: Context): String? {
        val preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        return preferences.getString("install", "")
    }

    fun insertStartPage(context: Context, startPage: HomeStartpage?) {
        //保存启动页信息
        val preferences = context.getSharedPreferences("startPage", Context.MODE_PRIVATE)
        if (startPage != null) {
            val sysAdvEvent = startPage.sysAdvEvent
            val editor = preferences.edit();
            editor.putString("advBackImg", startPage.advBackImg)
            // Removing the event keys makes a later getStartPage read "" for them instead of a
            // stale event.
            if (sysAdvEvent == null) {
                editor.remove("eventClickId")
                editor.remove("eventClickName")
                editor.remove("eventSellerId")
                editor.remove("url")
                editor.remove("iconName")
                editor.remove("sellerName")
            } else {
                editor.putString("eventClickId", sysAdvEvent.eventClickId)
                editor.putString("eventClickName", sysAdvEvent.eventClickName)
                editor.putString("eventSellerId", sysAdvEvent.eventSellerId)
                editor.putString("url", sysAdvEvent.url)
                editor.putString("iconName", sysAdvEvent.iconName)
                editor.putString("sellerName", sysAdvEvent.sellerName)
            }
            editor.apply()
        } else {
            // A null start page stores a blank image, which getStartPage treats as no start page;
            // the event keys are left as they were.
            val editor = preferences.edit();
            editor.putString("advBackImg", "")
            editor.apply()
        }
    }

    fun getStartPage(context: Context): HomeStartpage? {//获取启动页信息
        var homeStartpage: HomeStartpage? = null
        val preferences = context.getSharedPreferences("startPage", Context.MODE_PRIVATE)
        val advBackImg = preferences.getString("advBackImg", null)
        // A missing or blank image makes the method return null.
        if (advBackImg.isNullOrBlank()) {
        } else {
            // Each read passes a non-null default, so a missing key gives "".
            val img = preferences.getString("advBackImg", "")!!
            val eventClickId = preferences.getString("eventClickId", "")!!
            val eventClickName = preferences.getString("eventClickName", "")!!
            val eventSellerId = preferences.getString("eventSellerId", "")!!
            val url = preferences.getString("url", "")!!
            val iconName = preferences.getString("iconName", "")!!
            val sellerName = preferences.getString("sellerName", "")!!
            // An event object is always built, with "" fields when none was saved.
            val event = SysAdvEvent(eventClickId, eventClickName, eventSellerId, url, iconName, sellerName)
            homeStartpage = HomeStartpage(img, event)
        }
        return homeStartpage
    }


    /**
     * 是否尚未保存registrationID
     */
    fun getRegistration(context: Context): Boolean {
        val preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        // True when the id is missing or blank, so it also covers an empty string that was saved.
        return preferences.getString("registrationID", "").isNullOrBlank()
    }

    /**
     * 获取registrationID
     */
    fun getRegistrationId(context: Context): String? {
        val preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        // Returns "" when no id has been saved.
        return preferences.getString("registrationID", "")
    }

    /**
     * 保存registrationID
     */
    fun insertRegistration(context: Context, registrationID: String) {
        val preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        val editor = preferences.edit();

        editor.putString("registrationID", registrationID)
        editor.apply()
    }
}
