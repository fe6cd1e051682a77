/*
 * Opens /message/chatPersonal with the constructed message and ChatInfo whether the lookup
 * succeeds or fails. On success it also passes serviceType and sets TouXiang.isGroup to 1 for "2"
 * and to 0 for any other value.
 */
package com.elsavel.Weddingg.ui.utils

import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.TouXiang
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo

/**
 * 描述：跳转聊天
 */
class SkipToChatResponse(
    private val message: String?,
    private val chatInfo: ChatInfo
) : HttpRequestUtil.Response {

    override fun onSuccess(data: Any?) {
        // This cast throws if data is null or not a String.
        val serviceType: String = data as String
        if ("2" == serviceType) {//团队
            TouXiang.isGroup = 1
        } else {//个人
            TouXiang.isGroup = 0
        }
        ARouter.getInstance().build("/message/chatPersonal")
            .withString("message", message)
            .withString("serviceType", serviceType)
            .withSerializable("chatInfo", chatInfo)
            .navigation()
    }

    override fun onFailed(message: String?) {
        // this.message is required because the parameter of the same name shadows the field. The
        // failure text is not shown.
        ARouter.getInstance().build("/message/chatPersonal")
            .withString("message", this.message)
            .withSerializable("chatInfo", chatInfo)
            .navigation()
    }
}
