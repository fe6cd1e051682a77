package com.elsavel.Weddingg.core.viewmodel.mine

import com.elsavel.Weddingg.ui.utils.HttpRequestUtil
import com.kongzue.dialogx.dialogs.WaitDialog

// 最后
val SubmitOrderFinally: () -> Unit = {
    HttpRequestUtil().queryUserInfo()
    WaitDialog.dismiss()
}
