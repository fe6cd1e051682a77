/*
 * Lets the user pick a year, month and day on three wheel widgets and saves the result as a
 * wedding date. initDay rebuilds the day wheel whenever the year or month selection changes, so
 * the wheel lists the right number of days for that month. Confirming builds a year-month-day
 * string from the selected indices and sends it through HttpRequestUtil.updateUser. On success the
 * string is written into the stored user info under the user_userInfo key. The optional listener
 * gets the same string at once.
 */
package com.elsavel.Weddingg.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.utils.HttpRequestUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import kotlinx.android.synthetic.main.marry_time_dialog.*
import java.util.Calendar

class MarryTimeDialog (context: Context) : Dialog(context) {
    private val cox: Context = context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.marry_time_dialog)

        window?.run {
            decorView?.setPadding(0, 0, 0, 0)
            attributes = attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                setBackgroundDrawableResource(android.R.color.transparent)
                gravity= Gravity.CENTER
            }
        }

        val yearList = mutableListOf<String>()
        for (i in 2020..2026){
            yearList.add("${i}年")
        }

        year.setItems(yearList)
        // Years run from 2020 to 2026 at indices 0 to 6, so index 1 preselects 2021.
        year.setCurrentPosition(1)

        month.setItems(listOf("1月","2月","3月","4月","5月","6月","7月","8月","9月","10月","11月","12月"))

        initDay()

        year.setListener {
            initDay()
        }
        month.setListener {
            initDay()
        }

        btnClose.setOnClickListener {
            cancel()
        }
        btnCancel.setOnClickListener {
            cancel()
            mOnItemClickListener?.btnCancel()
        }
        btnConfirm.setOnClickListener {
            // Each index is turned into a value by an offset: year index 1, month index 1 and day
            // index 13 give 2021-2-14, with no zero padding.
            val time = "${year.selectedItem + 2020}-${month.selectedItem + 1}-${day.selectedItem + 1}"

            val util = HttpRequestUtil()
            util.setResponse(object :HttpRequestUtil.Response{
                override fun onSuccess(data: Any?) {
                    ToastUtil.newToast(context,"设置婚期成功")
                    val userInfo = MmkvHelper.getUserInfo()
                    userInfo?.marryTime = time
                    MmkvHelper.putObject("user_userInfo", userInfo)
                }

                override fun onFailed(message: String?) {
                    ToastUtil.newToast(context,message)
                }

            })
            util.updateUser(time,null,null,context)
            // The dialog closes and the listener is told without waiting for onSuccess or
            // onFailed, which arrive later through the Response callback.
            cancel()
            mOnItemClickListener?.btnConfirm(time)
        }
    }

    private fun initDay(){
        val ca = Calendar.getInstance()
        // start from the first day so that setting the month does not roll over
        ca.set(Calendar.DAY_OF_MONTH, 1)
        ca.set(Calendar.YEAR, year.selectedItem + 2020)
        ca.set(Calendar.MONTH, month.selectedItem)
        // For year index 0 and month index 1 the calendar is set to February 2020, so the maximum
        // is 29 and the day wheel gets 29 items.
        val dst = ca.getActualMaximum(Calendar.DAY_OF_MONTH)
        val strList = mutableListOf<String>()

        if (dst > 0) {
            for (i in 0 until dst) {
                strList.add("${i + 1}日")
            }
        }

        day.setItems(strList)
    }


    interface OnItemClickListener {
        fun btnCancel()

        fun btnConfirm(time:String)

    }

    private var mOnItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }
}
