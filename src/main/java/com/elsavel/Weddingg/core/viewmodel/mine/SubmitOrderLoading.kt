package com.elsavel.Weddingg.core.viewmodel.mine

import com.kongzue.dialogx.dialogs.WaitDialog

// 加载中
val SubmitOrderLoading: () -> Unit = {
    WaitDialog.show("提交订单中")
}
