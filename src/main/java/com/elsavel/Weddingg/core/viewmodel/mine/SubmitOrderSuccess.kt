package com.elsavel.Weddingg.core.viewmodel.mine

import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.bean.mine.SubmitOrder
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.alibaba.android.arouter.launcher.ARouter

// 成功
val SubmitOrderSuccess: (SubmitOrder?) -> Unit = {
    SharedPreferUtil.clearSellerId(App.instance())
    ARouter.getInstance().build("/mine/cashDesk")
        .withParcelable("submitOrder", it)
        .navigation()
}
