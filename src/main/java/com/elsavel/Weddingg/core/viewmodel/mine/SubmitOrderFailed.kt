/*
 * Failure handler for order submission that dismisses the WaitDialog on the main thread after 200
 * ms.
 */
package com.elsavel.Weddingg.core.viewmodel.mine

import android.os.Handler
import android.os.Looper
import com.kongzue.dialogx.dialogs.WaitDialog
import github.leavesc.reactivehttp.exception.BaseHttpException

// 失败
val SubmitOrderFailed: (BaseHttpException) -> Unit = {
    Handler(Looper.getMainLooper()).postDelayed({
        WaitDialog.dismiss()
    }, 200)
}
