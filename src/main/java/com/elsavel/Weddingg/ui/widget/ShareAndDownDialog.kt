/*
 * Shows a small popup with share and download buttons in the top-right corner, without dimming the
 * screen behind it. Each button first closes the dialog and then calls the matching method on the
 * listener set through setOnItemClickListener. The dialog is its own click handler for both
 * buttons and routes each tap by view id.
 */
package com.elsavel.Weddingg.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.elsavel.Weddingg.R
import kotlinx.android.synthetic.main.share_down_dialog.*

class ShareAndDownDialog(private val context: Context) : Dialog(context), View.OnClickListener {

    // Null until setOnItemClickListener is called; the safe calls in onClick then still close the
    // popup but notify no one.
    private var mOnItemClickListener: OnItemClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.share_down_dialog)

        window?.run {
            // A dim amount of 0 leaves the screen behind the popup undarkened.
            setDimAmount(0f)
            decorView.setPadding(0, 0, 0, 0)
            setBackgroundDrawableResource(android.R.color.transparent)
            setWindowAnimations(R.style.dialogRightAnim)
            // With the TOP|RIGHT gravity set below, x and y are offsets from the right and top
            // edges, placing the popup 10 px from the right and 60 px down.
            attributes.x = 10
            attributes.y = 60
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            setAttributes(attributes)
            setGravity(Gravity.TOP or Gravity.RIGHT)
        }

        btnShare.setOnClickListener(this)
        btnDown.setOnClickListener(this)


    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onShareClick()
        fun onDownClick()
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btnDown -> {
                // cancel() runs before the callback, so the popup closes whether or not a listener
                // is set.
                cancel()
                mOnItemClickListener?.onDownClick()

            }
            R.id.btnShare -> {
                cancel()
                mOnItemClickListener?.onShareClick()
            }
        }
    }
}
