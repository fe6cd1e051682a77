/*
 * Shows a centred, full-width confirmation dialog with a message and two buttons, and reports
 * which button was pressed to an OnItemClickListener. The short constructor keeps the layout's own
 * button labels, while the long one replaces them but skips any blank label. Neither button closes
 * the dialog itself, so the listener decides whether to dismiss it.
 */
package com.elsavel.Weddingg.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.elsavel.Weddingg.R

class ConfirmDialog : Dialog {

    private val context: Context
    private var mOnItemClickListener: OnItemClickListener? = null
    private var message: String? = null
    private var cancelText: String? = null
    private var confirmText: String? = null

    /**
     * Sets only the message; cancelText and confirmText stay null, so both buttons keep their
     * layout text.
     */
    constructor(context: Context, temp: String) : super(context) {
        this.context = context
        this.message = temp
    }
    constructor(
        context: Context,
        temp: String, cancelStr: String, confirmStr: String
    ) : super(context) {
        this.context = context
        this.message = temp
        this.cancelText = cancelStr
        this.confirmText = confirmStr
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.confirm_dialog)
        findViewById<TextView>(R.id.messageBox).text = message
        // A null or blank label leaves the layout's text in place; for example, passing "" for
        // cancelStr keeps the default cancel label.
        cancelText?.run {
            if (isNotBlank()) findViewById<Button>(R.id.btnCancel).text = this
        }
        confirmText?.run {
            if (isNotBlank()) findViewById<Button>(R.id.btnConfirm).text = this
        }
        //去除白边
        window?.run {
            decorView.setPadding(0, 0, 0, 0)
            setBackgroundDrawableResource(android.R.color.transparent)
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            setGravity(Gravity.CENTER)
        }

        // The listener is read at click time, so it may be set before or after show(), and clicks
        // do nothing while it is null.
        findViewById<Button>(R.id.btnCancel).setOnClickListener {
            mOnItemClickListener?.onCancelClick()
        }
        findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            mOnItemClickListener?.onItemClick()
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick()
        fun onCancelClick()
    }
}
