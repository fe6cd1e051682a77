/*
 * Formats millisecond timestamps with SimpleDateFormat patterns in the device's default time zone,
 * and checks whether a seconds timestamp lies within the last 24 hours. Every call builds a new
 * formatter instead of sharing one.
 */
package com.elsavel.Weddingg.ui.utils

import java.text.SimpleDateFormat
import java.util.Date

object TimestampUtil {

    /**
     * 自定义转换
     */
    fun transByFormat(time: Long, type: String): String {
        return SimpleDateFormat(type).format(time)
    }

    fun transToString(time: Long) : String{
        return SimpleDateFormat("mm:ss").format(time)
    }

    fun transToFormat(time: Long) : String{
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time)
    }

    /**
     * 获取毫秒级精确时间
     */
    fun transToAllString(time: Long) : String{
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(time)
    }

    fun getLeftSeconds(time: Long) : String {
        // Gives the two-digit seconds field of the time, so 65000 ms gives "05"; getLeftOneSeconds
        // gives "5".
        return SimpleDateFormat("ss").format(time)
    }

    fun getLeftOneSeconds(time: Long) : String{
        return SimpleDateFormat("s").format(time)
    }

    /**
     * 判断今天
     */
    fun judgeToday(time: Long): Boolean {
        val now = Date().time
        // The time is in seconds, so it is scaled to ms; integer division by one day's ms gives
        // the whole days elapsed. For example, 30 hours ago gives 1 and false.
        val long = (now - (time * 1000)) / (24 * 3600 * 1000)
        return long < 1
    }

    /**
     * Unparsable input, or null, throws inside the try and yields "".
     */
    fun deleteSecond(time: String?) = try {
        val instance = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time)
        SimpleDateFormat("yyyy-MM-dd HH:mm").format(instance)
    } catch (e: Exception) {
        ""
    }

    fun getAppointmentTime(date: Date): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm").format(date)
    }
}
