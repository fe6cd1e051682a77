/*
 * Reuses the city picker layout as a bottom sheet that asks for a bidding time ("选择竞标时间"). The
 * second wheel is hidden, and the first wheel offers four fixed durations. Confirm reports the
 * wheel's selection to the listener, and Cancel notifies the listener. Neither button closes the
 * dialog, so dismissing it is up to the listener.
 */
package com.elsavel.Weddingg.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.elsavel.Weddingg.R
import kotlinx.android.synthetic.main.city_picker_dialog.*

class TimePickerDialog(private val context: Context) : Dialog(context), View.OnClickListener {

    private var mOnItemClickListener: OnItemClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.city_picker_dialog)

        window?.run {
            decorView.setPadding(0, 0, 0, 0)
            setBackgroundDrawableResource(android.R.color.transparent)
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            setAttributes(attributes)
            setWindowAnimations(R.style.dialogWindowAnim)
            setGravity(Gravity.BOTTOM)
        }

        title.text = "选择竞标时间"
        // Only the first wheel, province, is used; hiding city leaves a single wheel of durations.
        city.visibility = View.GONE
        province.setNotLoop()
        // The listener receives province.selectedItem as a position, which it has to read against
        // this list's order: 7 days, 14 days, 21 days, one month.
        province.setItems(arrayListOf("7天", "14天", "21天", "1个月"))

        btnCancel.setOnClickListener(this)
        btnConfirm.setOnClickListener(this)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onConfirmClick(position: Int)
        fun onCancelClick()
    }

    // Without a listener, both buttons do nothing and the dialog stays open.
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btnCancel -> {
                mOnItemClickListener?.onCancelClick()
            }
            R.id.btnConfirm -> {
                mOnItemClickListener?.onConfirmClick(province.selectedItem)
            }
        }
    }
}
