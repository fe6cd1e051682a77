/*
 * Shows a payment dialog at the bottom of the screen for a deposit. The given budget string is
 * printed in two labels, and the user picks one of two payment rows. The chosen row is kept in
 * payType and mirrored by two checkboxes. Pressing pay passes payType to the listener.
 */
package com.elsavel.Weddingg.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.elsavel.Weddingg.R
import kotlinx.android.synthetic.main.pay_for_bid_dialog.*

class PayForBidDialog (context: Context,budget:String) : Dialog(context), View.OnClickListener {
    // Stays "0" until a payment row is tapped; btnAliPay sets "2" and btnWechatPay sets "1".
    private var payType = "0"
    private val budget = budget
    private val cox: Context = context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pay_for_bid_dialog)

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

        // The checkboxes ignore direct taps, so only the row buttons change them. After the first
        // choice, onClick keeps exactly one of them checked.
        aliCheckBox.isClickable = false
        wechatCheckBox.isClickable = false

        bidBudget.text = "保证金：¥$budget"
        btnPay.text = "立即支付 ¥$budget"

        btnAliPay.setOnClickListener(this)
        btnWechatPay.setOnClickListener(this)
        btnClose.setOnClickListener(this)
        btnPay.setOnClickListener(this)
    }

    interface OnItemClickListener {
        fun payClick(payType: String)

    }

    private var mOnItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.btnAliPay -> {
                payType = "2"
                aliCheckBox.setChecked(true)
                wechatCheckBox.setChecked(false)
            }

            R.id.btnWechatPay -> {
                payType = "1"
                aliCheckBox.setChecked(false)
                wechatCheckBox.setChecked(true)
            }

            R.id.btnClose -> {
                cancel()
            }

            R.id.btnPay -> {
                // The dialog remains open, and if no row was chosen the listener receives "0".
                mOnItemClickListener?.payClick(payType)
            }
        }
    }
}
