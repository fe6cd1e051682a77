/*
 * Shows a centred dialog with one message and a confirm button whose action the caller supplies
 * through OnItemClickListener.
 */
package com.elsavel.Weddingg.ui.widget

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.elsavel.Weddingg.R

class ForceDialog constructor(context: Context, param1: String) :
    Dialog(context) {
    private var cox: Context? = context
    private var content: String? = param1

    /**
     * Called by the confirm button. The dialog never dismisses itself, so the implementation
     * decides whether to close it.
     */
    interface OnItemClickListener {
        fun onConfirmClick()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.force_dialog)
        window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            setBackgroundDrawableResource(android.R.color.transparent)
            val layoutParams = attributes
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = layoutParams
            setGravity(Gravity.CENTER)
        }
        findViewById<TextView>(R.id.messageBox).text = content
        // The listener is unwrapped with !!, so setOnItemClickListener must be called before the
        // button is tapped. It can be set even after show().
        findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            mOnItemClickListener!!.onConfirmClick()
        }
    }

    private var mOnItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

}
