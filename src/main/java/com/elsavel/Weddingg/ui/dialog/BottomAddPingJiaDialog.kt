/*
 * Shows a bottom-anchored sheet as wide as the screen. It has a cancel button and two action
 * buttons, and it reports the chosen action as a string code through a DialogItemListener. Callers
 * build it with newInstance, attach the listener with setDialogItemListener, then show it.
 */
package com.elsavel.Weddingg.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.dialog.BaseDialogFragment
import com.elsavel.Weddingg.ui.encyclopedia.DialogItemListener
import com.elsavel.Weddingg.utils.CommonUtils

class BottomAddPingJiaDialog : BaseDialogFragment() {

    private var dialogItemListener : DialogItemListener? = null

    /**
     * Called on any instance, this returns a fresh dialog with an empty argument bundle. A
     * listener set on the receiver is not carried over, so set it on the returned dialog.
     */
    fun newInstance() : BottomAddPingJiaDialog {
        var bundle = Bundle()
        var bottomAddPingJiaDialog = BottomAddPingJiaDialog()
        bottomAddPingJiaDialog.arguments = bundle
        return bottomAddPingJiaDialog
    }

    fun setDialogItemListener(
        dialogItemListener: DialogItemListener?
    ) : BottomAddPingJiaDialog{
        this.dialogItemListener = dialogItemListener
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_add_ping_jia
    }

    override fun initView() {
    }

    /**
     * Both action buttons dismiss first and then report: jiaZaiCaoGao sends "1" and xinZengPingJia
     * sends "2". A listener must be set before either is tapped, or the !! throws.
     */
    override fun onClick() {
        view?.findViewById<TextView>(R.id.cancel)!!.setOnClickListener {
            dismiss()
        }
        view?.findViewById<TextView>(R.id.jiaZaiCaoGao)!!.setOnClickListener {
            dismiss()
            dialogItemListener!!.itemClick("1")
        }

        view?.findViewById<TextView>(R.id.xinZengPingJia)!!.setOnClickListener {
            dismiss()
            dialogItemListener!!.itemClick("2")
        }
    }

    override fun onStart() {
        setGravity(Gravity.BOTTOM)
        setStyleAnim(R.style.Bottom_Anim)
        setWidth(CommonUtils.getScreenWidth(mContext))
        super.onStart()
    }
}
