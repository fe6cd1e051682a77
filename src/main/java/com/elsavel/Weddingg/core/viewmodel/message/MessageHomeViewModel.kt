package com.elsavel.Weddingg.core.viewmodel.message

import com.elsavel.Weddingg.base.viewmodel.BaseViewModel
import com.elsavel.Weddingg.core.bean.RequestBodyPara
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo

/**
 * 消息首页: opening a group conversation first asks which seller owns the group, then opens the
 * chat as a seller chat (service type "3").
 */
class MessageHomeViewModel : BaseViewModel() {

    fun querySellerId(chatInfo: ConversationInfo, type: Int) {
        remoteDataSource.enqueue({
            querySellerId(RequestBodyPara(groupId = chatInfo.id))
        }) {
            onSuccess {
                // A missing response or seller id still opens the chat, with an empty seller id
                // instead.
                GetIntentUtil.skipToChat(type, chatInfo.id, chatInfo.title, null, it?.sellerId ?: "", "3")
            }
        }
    }
}
