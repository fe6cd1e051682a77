package com.elsavel.Weddingg.ui.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date texts used by the calendar screens.
 */
object DateUtil {

    /** A date split into year, month (1-12) and day, without zero padding. */
    data class YearMonthDay(val year: String, val month: String, val day: String)

    /** The day as "yyyy-MM-dd", e.g. "2024-05-01". */
    @JvmStatic
    fun getFormatDay(date: Date): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)
    }

    /** The year, month and day of date, e.g. "2024", "5", "1". */
    @JvmStatic
    fun getYearMonthDay(date: Date): YearMonthDay {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return YearMonthDay(
            calendar.get(Calendar.YEAR).toString(),
            (calendar.get(Calendar.MONTH) + 1).toString(),
            calendar.get(Calendar.DAY_OF_MONTH).toString()
        )
    }
}
