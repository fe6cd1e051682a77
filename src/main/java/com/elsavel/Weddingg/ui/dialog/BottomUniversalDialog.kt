/*
 * Shows a centred confirm dialog whose cancel and confirm buttons report "0" or "1" to a
 * DialogItemListener. The type passed to newInstance travels in the arguments. initView reads it
 * back to decide whether to apply the fixed prompt text.
 */
package com.elsavel.Weddingg.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.dialog.BaseDialogNoCancelFragment
import com.elsavel.Weddingg.ui.encyclopedia.DialogItemListener
import com.elsavel.Weddingg.utils.CommonUtils

class BottomUniversalDialog : BaseDialogNoCancelFragment() {

    private var type : Int = 0
    private var dialogItemListener : DialogItemListener? = null
    override fun getLayoutId(): Int {
        return R.layout.dialog_bottom_universal
    }

    fun newInstance(type : Int) : BottomUniversalDialog{
        var bundle = Bundle()
        bundle.putInt("type",type)
        var bottomUniversalDialog = BottomUniversalDialog()
        bottomUniversalDialog.arguments = bundle
        return bottomUniversalDialog
    }

    fun setDialogItemListener(
        dialogItemListener: DialogItemListener?
    ) : BottomUniversalDialog{
        this.dialogItemListener = dialogItemListener
        return this
    }

    override fun initView() {
        // The arguments must come from newInstance, or the !! throws. A missing key falls back to
        // 0, which is the only type that changes the content view. Any other type keeps the
        // layout's own text.
        type = arguments!!.getInt("type",0)
        if(type == 0){
            view?.findViewById<TextView>(R.id.content)!!.gravity = Gravity.CENTER
            view?.findViewById<TextView>(R.id.content)!!.text = "该笔支付是否为尾款支付？"
        }
    }

    /**
     * Each button dismisses and then sends its code, so the caller gets one code per tap,
     * including on cancel. Both paths need a listener to be set.
     */
    override fun onClick() {
        view?.findViewById<TextView>(R.id.cancel)!!.setOnClickListener {
            dismiss()
            dialogItemListener!!.itemClick("0")
        }
        view?.findViewById<TextView>(R.id.sureButton)!!.setOnClickListener {
            dismiss()
            dialogItemListener!!.itemClick("1")
        }
    }

    override fun onStart() {
        setGravity(Gravity.CENTER)
        setStyleAnim(R.style.Default_Anim)
        // The dialog takes 80% of the screen width, truncated to an integer. For example, a
        // 1080-pixel-wide screen gives 864.
        setWidth((CommonUtils.getScreenWidth(mContext) * 0.8).toInt())
        super.onStart()
    }
}
