/*
 * Shows a full-width dialog pinned to the bottom of the screen, with a transparent background, the
 * dialogWindowAnim animation, two option buttons and a cancel button. The two option clicks are
 * passed to the OnItemClickListener the caller sets. The dialog does not close itself on those
 * clicks; only cancel closes it.
 */
package com.elsavel.Weddingg.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.elsavel.Weddingg.R
import kotlinx.android.synthetic.main.map_dialog.*

class MapDialog (context: Context) : Dialog(context) {
    private val cox: Context = context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.map_dialog)

        window?.run {
            decorView?.setPadding(0, 0, 0, 0)
            attributes = attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                setBackgroundDrawableResource(android.R.color.transparent)
                setWindowAnimations(R.style.dialogWindowAnim)
                gravity= Gravity.BOTTOM
            }
        }

        // If no listener has been set, these clicks do nothing and the dialog stays open.
        btnGaoDe.setOnClickListener {
            mOnItemClickListener?.btnGaoDe()
        }
        btnBaiDu.setOnClickListener {
            mOnItemClickListener?.btnBaiDu()
        }

        btnCancel.setOnClickListener {
            cancel()
        }
    }

    interface OnItemClickListener {

        fun btnGaoDe()

        fun btnBaiDu()

    }

    private var mOnItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

}
