/*
 * Shows a full-width dialog anchored to the bottom of the screen that lists the given refund
 * reasons in one vertical column. When the user taps a reason, the dialog passes it to the
 * listener registered through setOnItemClickListener. The adapter's click callback is bridged to
 * the dialog's own listener field, which is read at tap time, so the listener can be set before or
 * after the dialog is shown.
 */
package com.elsavel.Weddingg.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.order.RefundReason
import com.elsavel.Weddingg.ui.adapter.RefundReasonRcAdapter
import kotlinx.android.synthetic.main.refund_reason_dialog.*

class RefundReasonDialog(private val context: Context, private val reasonList: List<RefundReason>) : Dialog(context) {

    // Null until setOnItemClickListener is called; taps made before that are dropped by the safe
    // call below.
    private var mOnItemClickListener: OnItemClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.refund_reason_dialog)

        // A GridLayoutManager with a span count of 1 lays the reasons out like a plain vertical
        // list.
        itemList.layoutManager =
            GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)
        val reasonRcAdapter = RefundReasonRcAdapter(reasonList)
        reasonRcAdapter.setOnItemClickListener(object:RefundReasonRcAdapter.OnItemClickListener {
            override fun onItemClick(refundReason: RefundReason) {
                // The dialog stays open after a tap; dismissing it is left to the listener.
                mOnItemClickListener?.clickReason(refundReason)
            }
        })

        itemList.adapter =
            reasonRcAdapter

        // The window is nullable, so this whole block is skipped when there is no window.
        window?.run {
            decorView.setPadding(0, 0, 0, 0)
            setBackgroundDrawableResource(android.R.color.transparent)
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            // The attributes object is changed in place, so it is written back here for the width
            // and height to take effect.
            setAttributes(attributes)
            setWindowAnimations(R.style.dialogWindowAnim)
            setGravity(Gravity.BOTTOM)
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun clickReason(refundReason: RefundReason)
    }
}
