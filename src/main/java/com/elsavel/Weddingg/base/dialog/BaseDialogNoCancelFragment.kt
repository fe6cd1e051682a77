package com.elsavel.Weddingg.base.dialog

import android.os.Bundle

/**
 * A BaseDialogFragment that the back key and a touch outside do not close; only its own buttons
 * dismiss it.
 */
abstract class BaseDialogNoCancelFragment : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the dialog is built, so DialogFragment applies it to the dialog it creates.
        isCancelable = false
    }
}
