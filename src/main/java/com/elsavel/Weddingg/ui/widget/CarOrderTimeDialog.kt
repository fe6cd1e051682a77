/*
 * Shows a date picker pinned to the bottom of the screen, with three wheels for year, month and
 * day. It passes the chosen date to a listener as a year-month-day string. Changing the year or
 * month wheel calls initDay, which rebuilds the day wheel to match that month's length. On
 * confirm, the dialog closes first, and then the wheel indexes are turned back into date numbers.
 */
package com.elsavel.Weddingg.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.elsavel.Weddingg.R
import com.weigan.loopview.LoopView
import java.util.Calendar

class CarOrderTimeDialog(context: Context) : Dialog(context) {
    private var mOnItemClickListener: OnItemClickListener? = null
    private var hostContext: Context = context
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.car_order_time_dialog)
        val window = window
        if (window != null) {
            window.decorView.setPadding(0, 0, 0, 0)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.attributes = window.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            window.setGravity(Gravity.BOTTOM)
        }

        var years = ArrayList<String>()
        // Indexes 0 to 6 map to 2020 through 2026, so every selection is converted with + 2020.
        // Position 1 preselects 2021.
        for (i in 2020..2026){
            years.add("${i}年")
        }
        findViewById<LoopView>(R.id.year).setItems(years)
        findViewById<LoopView>(R.id.year).setCurrentPosition(1)

        val month = arrayListOf("1月","2月","3月","4月","5月","6月","7月","8月","9月","10月","11月","12月")
        findViewById<LoopView>(R.id.month).setItems(month)

        initDay()

        findViewById<LoopView>(R.id.year).setListener {
            initDay()
        }

        findViewById<LoopView>(R.id.month).setListener {
            initDay()
        }

        findViewById<TextView>(R.id.btnCancel).setOnClickListener { cancel() }

        findViewById<TextView>(R.id.btnConfirm).setOnClickListener {
            cancel()
            // Example: year index 3, month index 1 and day index 8 give "2023-2-9". The parts are
            // not zero-padded.
            val year = findViewById<LoopView>(R.id.year).selectedItem + 2020
            val month = findViewById<LoopView>(R.id.month).selectedItem + 1
            val day = findViewById<LoopView>(R.id.day).selectedItem + 1

            val date = "${year}-${month}-${day}"

            mOnItemClickListener?.btnConfirm(date)
        }
    }

    private fun initDay(){
        val cal = Calendar.getInstance()
        // Start from the first day so a late current day cannot roll the selected month over
        cal.set(Calendar.DAY_OF_MONTH, 1)
        cal.set(Calendar.YEAR,findViewById<LoopView>(R.id.year).selectedItem + 2020)
        cal.set(Calendar.MONTH,findViewById<LoopView>(R.id.month).selectedItem)
        // Calendar months are zero-based, so the month wheel index is used directly. February 2024
        // yields 29 and February 2023 yields 28.
        val maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        var days = ArrayList<String>()
        if (maxDay > 0){
            for (i in 1..maxDay){
                days.add("${i}日")
            }
        }
        findViewById<LoopView>(R.id.day).setItems(days)
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun btnConfirm(time: String)
    }

}
