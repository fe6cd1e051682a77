/*
 * Shows a full-width dialog in the centre of the screen with a name field, and passes the entered
 * text to the listener when confirm is tapped. The dialog neither closes itself nor checks the
 * text, so an empty string can reach the listener, and dismissal is left to it.
 */
package com.elsavel.Weddingg.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.utils.ButtonClickUtil
import kotlinx.android.synthetic.main.tool_add_table_dialog.*

class ToolAddTableDialog(private val context: Context) : Dialog(context) {

    // Null until setOnItemClickListener is called; a confirm tap before that is ignored.
    private var mOnItemClickListener: OnItemClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tool_add_table_dialog)

        window?.run {
            decorView.setPadding(0, 0, 0, 0)
            setBackgroundDrawableResource(android.R.color.transparent)
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            setAttributes(attributes)
            setGravity(Gravity.CENTER)
        }

        btnConfirm.setOnClickListener {
            // The callback runs only when ButtonClickUtil.isFastClick() returns true; otherwise
            // the tap is dropped.
            if (ButtonClickUtil.isFastClick()) {
                // The input is converted with toString, so the listener always receives a String,
                // which is empty for a blank field.
                mOnItemClickListener?.onConfirmClick(nameInput.text.toString())
            }
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onConfirmClick(nameStr: String)
    }
}
