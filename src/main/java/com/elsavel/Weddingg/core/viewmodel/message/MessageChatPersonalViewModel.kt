package com.elsavel.Weddingg.core.viewmodel.message

import androidx.lifecycle.MutableLiveData
import com.elsavel.Weddingg.base.viewmodel.BaseViewModel
import com.elsavel.Weddingg.bean.message.MessageQuestion
import com.elsavel.Weddingg.bean.message.MessageSellerId
import com.elsavel.Weddingg.bean.message.MessageTalkKeyWord
import com.elsavel.Weddingg.core.bean.RequestBodyPara
import com.elsavel.Weddingg.utils.MmkvHelper
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo

/**
 * 私聊/群聊页: the seller behind a group, quick questions, sensitive words, and the reports the
 * chat sends to the server (sent contact data, gift received, message read/sent state).
 */
class MessageChatPersonalViewModel : BaseViewModel() {

    val messageSellerIdLiveData = MutableLiveData<MessageSellerId>()
    val questionListLiveData = MutableLiveData<MutableList<MessageQuestion>>()
    val talkKeyWordList = MutableLiveData<List<MessageTalkKeyWord>>()

    /**
     * 进店: the seller (and its class) that owns the group.
     */
    fun querySellerId(groupId: String) {
        remoteDataSource.enqueue({
            querySellerId(RequestBodyPara(groupId = groupId))
        }) {
            onSuccess {
                messageSellerIdLiveData.value = it
            }
            // Failures are not toasted. Without the seller, 进店 is just unavailable.
            onFailToast { false }
        }
    }

    /**
     * 敏感词
     */
    fun getSysTalkKeyWordList() {
        remoteDataSource.enqueue({
            getSysTalkKeyWordList(RequestBodyPara())
        }) {
            onSuccess {
                // A null reply posts an empty list, so observers always get a list.
                talkKeyWordList.value = it ?: arrayListOf()
            }
            onFailToast { false }
        }
    }

    /**
     * 快速提问 of this chat: type "2" for a group chat, "1" for a one-to-one chat.
     */
    fun userSelectList(chatInfo: ChatInfo) {
        // Any conversation that is not a group, one-to-one or otherwise, gets type "1".
        val type = if (chatInfo.type == V2TIMConversation.V2TIM_GROUP) "2" else "1"
        remoteDataSource.enqueue({
            userSelectList(RequestBodyPara(userId = MmkvHelper.getUserId(), type = type))
        }) {
            onSuccess {
                questionListLiveData.value = it
            }
            onFailToast { false }
        }
    }

    /**
     * 套餐预约客服: records the phone number or WeChat id the user sent to the seller.
     */
    fun updateCustomerData(para: RequestBodyPara) {
        // The caller builds the whole body. This is a report only, so nothing is posted back.
        remoteDataSource.enqueue({
            updateCustomerData(para)
        }) {
            onFailToast { false }
        }
    }

    /**
     * 确认领取到店礼. The gift card itself is sent into the chat by the activity.
     */
    fun insertUserReceive(para: RequestBodyPara) {
        // No handlers are set, so only the data source's default failure handling applies.
        remoteDataSource.enqueue({
            insertUserReceive(para)
        }) {}
    }

    /**
     * A message was sent in the group.
     */
    fun imMessage(groupId: String) {
        remoteDataSource.enqueue({
            // Fire-and-forget: a failure is neither toasted nor retried.
            imMessage(RequestBodyPara(groupId = groupId, isSend = "1", type = "1"))
        }) {
            onFailToast { false }
        }
    }

    /**
     * A message was sent to a customer service account (one-to-one).
     */
    fun imRedisListenMessage(serviceType: String?, customerServiceId: String) {
        // Fire-and-forget. serviceType may be null and is sent as given.
        remoteDataSource.enqueue({
            imRedisListenMessage(
                RequestBodyPara(
                    userId = MmkvHelper.getUserId(),
                    customerServiceId = customerServiceId,
                    serviceType = serviceType
                )
            )
        }) {
            onFailToast { false }
        }
    }
}
