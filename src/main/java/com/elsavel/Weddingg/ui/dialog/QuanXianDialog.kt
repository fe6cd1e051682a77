/*
 * Shows a confirm dialog with text supplied by the caller. Confirming calls UserUtils.setLocation
 * and reports "1" to the listener, while cancelling only shows a toast and closes.
 */
package com.elsavel.Weddingg.ui.dialog

import android.os.Bundle
import android.widget.TextView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.dialog.BaseDialogNoCancelFragment
import com.elsavel.Weddingg.ui.encyclopedia.DialogItemListener
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.utils.StringUtils
import com.elsavel.Weddingg.utils.UserUtils

class QuanXianDialog : BaseDialogNoCancelFragment() {

    private var dialogItemListener : DialogItemListener? = null
    private var textString : String = ""
    fun newInstance(textString : String) : QuanXianDialog{
        var bundle = Bundle()
        bundle.putString("textString",textString)
        var quanXianDialog = QuanXianDialog()
        quanXianDialog.arguments = bundle
        return quanXianDialog
    }

    fun setDialogItemListener(
        dialogItemListener: DialogItemListener?
    ) : QuanXianDialog{
        this.dialogItemListener = dialogItemListener
        return this
    }

    override fun initView() {
        // Calling toString on the nullable result turns a missing argument into the text "null"
        // rather than an empty string.
        textString = arguments?.getString("textString").toString()
        if(StringUtils.isNotEmpty(textString)){
            view?.findViewById<TextView>(R.id.text)!!.text = textString
        }
    }

    override fun onClick() {
        // Cancelling never notifies the listener, so the caller gets no callback on refusal.
        view?.findViewById<TextView>(R.id.cancel)!!.setOnClickListener {
            ToastUtil.newToast(context,"权限申请已拒绝")
            dismiss()
        }
        // The order here is setLocation, then the callback, then dismiss. The listener must be
        // set, or the !! throws.
        view?.findViewById<TextView>(R.id.sureButton)!!.setOnClickListener {
            UserUtils.setLocation()
            dialogItemListener!!.itemClick("1")
            dismiss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_quan_xian
    }
}
