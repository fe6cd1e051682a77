package com.elsavel.Weddingg.ui.activity.shop

import android.view.View
import com.elsavel.Weddingg.R
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

/**
 * The bottom sheet opened from the combo page's icon row; its close button dismisses it.
 */
class ComboCustomView : OnBindView<CustomDialog>(R.layout.combo_icon_dialog) {
    /**
     * Bound each time the dialog's layout is inflated; the close button's only job is to dismiss
     * this dialog.
     */
    override fun onBind(dialog: CustomDialog, v: View) {
        v.findViewById<View>(R.id.btnClose).setOnClickListener { dialog.dismiss() }
    }
}
