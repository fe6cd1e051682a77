/*
 * Shows a form anchored to the bottom of the screen for booking a shop visit with a name, phone
 * number and arrival time. onCreate styles the window and prefills the fields, first from the
 * stored user info and then from any non-blank constructor values. Tapping the time row hides the
 * form and opens a date-time picker, which writes its choice back and shows the same dialog again.
 * Submit validates the fields and closes the dialog. It then either posts the data through
 * HttpRequestUtil or, when a listener is registered, passes the three strings to the listener
 * instead.
 */
package com.elsavel.Weddingg.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.utils.HttpRequestUtil
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.elsavel.Weddingg.ui.utils.TimestampUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener

import java.util.Date

class AppointmentDialog : Dialog, View.OnClickListener {

    private var cox : Context? = null
    private var sellerId :String? = null
    private var nickName :String? = null
    private var phoneNum :String? = null
    private var arrivalTime : Date? = null
    constructor(context : Context, id :String?) : super(context) {
        this.cox = context
        this.sellerId = id
    }

    constructor(context : Context, id :String?, nickName :String?, phoneNum :String?, arrivalTime :Date?) : super(context) {
        this.cox = context
        this.sellerId = id
        this.nickName = nickName
        this.phoneNum = phoneNum
        this.arrivalTime = arrivalTime
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.appointment_dialog)
        // Zero padding, a transparent background and full width with bottom gravity make the
        // dialog span the bottom edge of the screen.
        window?.let {
            it.decorView.setPadding(0, 0, 0, 0)
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.setWindowAnimations(R.style.dialogWindowAnim)
            val layoutParams = it.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            it.attributes = layoutParams
            it.setGravity(Gravity.BOTTOM)
        }
        // Stored user info is written first so that non-blank constructor values below can
        // overwrite it; the stored username fills the phone field.
        findViewById<EditText>(R.id.inputName).setText(MmkvHelper.getUserInfo()?.nickname)
        findViewById<EditText>(R.id.inputPhone).setText(MmkvHelper.getUserInfo()?.username)
        if(!nickName.isNullOrBlank()){
            findViewById<EditText>(R.id.inputName).setText(nickName)
        }
        if(!phoneNum.isNullOrBlank()){
            findViewById<EditText>(R.id.inputPhone).setText(phoneNum)
        }
        if(arrivalTime!=null) {
            findViewById<TextView>(R.id.comeShopTime).text =
                TimestampUtil.getAppointmentTime(arrivalTime!!)
        }
        findViewById<Button>(R.id.btnSubmit).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btnClickTime).setOnClickListener(this)
    }



    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSubmit -> {
                val name = findViewById<EditText>(R.id.inputName).text.toString()
                val phone = findViewById<EditText>(R.id.inputPhone).text.toString()
                // The time is whatever text the label currently holds, which is the layout's own
                // text if no time was ever picked or passed in.
                val time = findViewById<TextView>(R.id.comeShopTime).text.toString()
                // Whitespace-only input counts as blank, and the phone format check runs only
                // after both fields are non-blank.
                if (name.isBlank() || phone.isBlank()) {
                    ToastUtil.blackToast("请填写信息")
                } else if(!StringUtil.checkPhoneNum(phone)){
                    ToastUtil.blackToast("请填写正确的手机号码！")
                } else {
                    cancel()
                    // With no listener the form goes to insertSellerCustomerData; a registered
                    // listener replaces that request entirely.
                    if(mOnItemClickListener == null) {
                        val request = HttpRequestUtil()
                        request.insertSellerCustomerData(time, sellerId, name, phone)
                    }else{
                        mOnItemClickListener?.onItemClick(name, phone, time)
                    }
                }
            }
            R.id.btnClickTime -> {
                // Cancelling keeps the typed text because a Dialog runs onCreate only once, so the
                // later show() calls bring back the same views.
                cancel()
                // The type flags enable year, month, day, hour and minute but not seconds; both
                // picking a date and pressing cancel show this dialog again.
                TimePickerBuilder(cox, OnTimeSelectListener { date, _ ->
                    findViewById<TextView>(R.id.comeShopTime).text =
                        TimestampUtil.getAppointmentTime(date)
                    show()
                })
                    .setType(booleanArrayOf(true, true, true, true, true, false))
                    .addOnCancelClickListener {
                        show()
                    }
                    .build()
                    .show()
            }
        }
    }
    private var mOnItemClickListener: AppointmentDialog.OnItemClickListener? = null
    fun setOnItemClickListener(onItemClickListener: AppointmentDialog.OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    /**
     * Receives the validated name and phone, plus the raw time label text, in place of the
     * built-in request.
     */
    interface OnItemClickListener {
        fun onItemClick(nickName:String,phoneNum:String,arrivalTime:String)
    }
}
