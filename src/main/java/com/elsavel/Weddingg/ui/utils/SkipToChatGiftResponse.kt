/*
 * On success, sets the shared TouXiang fields from a MessageGift, then opens /message/chatPersonal
 * with the message and ChatInfo given at construction. On failure it shows only a toast and does
 * not navigate.
 */
package com.elsavel.Weddingg.ui.utils

import com.elsavel.Weddingg.bean.message.MessageGift
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.TouXiang
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo

/**
 * 描述：接待礼
 */
class SkipToChatGiftResponse(
    private val message: String?,
    private val chatInfo: ChatInfo
) : HttpRequestUtil.Response {

    override fun onSuccess(data: Any?) {
        val bean = (data as MessageGift)
        // The dialog flag is true only when at least one gift text is non-blank and isReceive is
        // "2". For example, a blank arrivalGift, consultingStar "x" and isReceive "2" give true.
        val showGiftDialog =
            (!bean.arrivalGift.isNullOrBlank() || !bean.consultingStar.isNullOrBlank()) && bean.isReceive == "2"
        // These fields are set before navigation, so they already hold the new values when the
        // chat route is opened.
        TouXiang.isGroup = 2
        TouXiang.showGiftDialog = showGiftDialog
        TouXiang.arrivalGift = bean.arrivalGift
        TouXiang.consultingStar = bean.consultingStar

        ARouter.getInstance().build("/message/chatPersonal")
            .withString("message", message)
            .withSerializable("chatInfo", chatInfo)
            .navigation()
    }

    override fun onFailed(message: String?) {
        ToastUtil.blackToast(message)
    }
}
