/*
 * Shows a centred dialog with a message given at construction and reports confirm taps to a
 * listener. setOnItemClickListener must be called before the button is tapped, because the click
 * handler uses !! and throws when no listener is set. The dialog does not dismiss itself on
 * confirm.
 */
package com.elsavel.Weddingg.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.elsavel.Weddingg.R
import kotlinx.android.synthetic.main.choose_city_dialog.*

class ChooseCityDialog (
    context: Context,
    param1: String
):Dialog(context){
    // Copied into messageBox only when onCreate runs.
    private var content: String
    private var cox: Context = context
    private var mOnItemClickListener: OnItemClickListener? = null

    init {
        this.content = param1
    }

    interface OnItemClickListener {
        fun onConfirmClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.choose_city_dialog)
        window?.run {
            decorView.setPadding(0, 0, 0, 0)
            setBackgroundDrawableResource(android.R.color.transparent)
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            setGravity(Gravity.CENTER)
        }
        messageBox.text = content
        btnConfirm.setOnClickListener {
            mOnItemClickListener!!.onConfirmClick()
        }
    }
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }
}
