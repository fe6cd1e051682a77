/*
 * Acts as the callback for UI kit initialization; its success and error handlers are both empty.
 */
package com.elsavel.Weddingg.ui.utils

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack

/**
 * 描述：初始化tuikit
 */
class InitIMUiKitCallBack : IUIKitCallBack {
    override fun onSuccess(data: Any?) {

    }

    override fun onError(module: String?, errCode: Int, errMsg: String?) {

    }
}
