/*
 * Shows a centred, full-width confirmation dialog with a message, two labelled buttons and an
 * optional close icon. Button presses go to an OnItemClickListener through onConfirmClick and
 * onCancelClick and do not close the dialog. The close icon appears only when showClose is true
 * and cancels the dialog directly. The short constructor keeps the layout's labels and hides the
 * icon.
 */
package com.elsavel.Weddingg.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.elsavel.Weddingg.R

class ConfirmTitleDialog : Dialog {

    private val context: Context
    private var mOnItemClickListener: OnItemClickListener? = null
    private var message: String? = null
    private var title: String? = null
    private var cancelText: String? = null
    private var confirmText: String? = null
    /**
     * Defaults to false, so the one-argument constructor, and callers who leave out the flag, get
     * no close icon.
     */
    private var showClose = false

    constructor(context: Context, temp: String) : super(context) {
        this.context = context
        this.message = temp
    }

    constructor(
        context: Context, tempTitle: String,
        temp: String, cancelStr: String, confirmStr: String, showClose: Boolean = false
    ) : super(context) {
        this.context = context
        this.title = tempTitle
        this.message = temp
        this.cancelText = cancelStr
        this.confirmText = confirmStr
        this.showClose = showClose
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.confirm_title_dialog)
        findViewById<TextView>(R.id.messageBox).text = message
        // Labels are replaced only when they are non-null and not blank; otherwise the layout's
        // text stays.
        cancelText?.run {
            if (isNotBlank()) findViewById<Button>(R.id.btnCancel).text = this
        }
        confirmText?.run {
            if (isNotBlank()) findViewById<Button>(R.id.btnConfirm).text = this
        }
        // GONE rather than INVISIBLE, so a hidden icon takes up no space in the layout.
        findViewById<ImageView>(R.id.btnColse).run {
            visibility = if (showClose) View.VISIBLE else View.GONE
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

        findViewById<Button>(R.id.btnCancel).setOnClickListener {
            mOnItemClickListener?.onCancelClick()
        }
        findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            mOnItemClickListener?.onConfirmClick()
        }
        // cancel() closes the dialog without calling the listener; this click handler is set even
        // when the icon is hidden.
        findViewById<ImageView>(R.id.btnColse).setOnClickListener {
            cancel()
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onConfirmClick()
        fun onCancelClick()
    }
}
