/*
 * Message home screen that, for a logged-in user, asks the Tencent IM conversation manager whether
 * any conversations exist and shows the TUIKit conversation list. A logged-out user sees a login
 * box instead. The unread system-notice count, stored in the shared preferences file data under
 * systemCount, drives a badge beside the system-notice title and is also passed to BadgeUtils. The
 * badge refreshes in initView and again on each onResume. Tapping a group conversation goes
 * through MessageHomeViewModel.querySellerId, while a one-to-one conversation goes straight to
 * GetIntentUtil.skipToChat.
 */
package com.elsavel.Weddingg.ui.activity.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.activity.HqhhBaseActivity
import com.elsavel.Weddingg.core.viewmodel.message.MessageHomeViewModel
import com.elsavel.Weddingg.ui.utils.BadgeUtils
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.wedding.ActivityMessageHomeBinding
import com.gyf.immersionbar.ImmersionBar
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit

import kotlinx.android.synthetic.main.activity_message_home.*

class MessageHomeActivity : HqhhBaseActivity<ActivityMessageHomeBinding>() {
    // Obtained through the base activity's getViewModel delegate and used here only for taps on
    // group conversations.
    private val messageViewModel: MessageHomeViewModel by getViewModel(MessageHomeViewModel::class.java)

    override fun getLayoutId(): Int {
        return R.layout.activity_message_home
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).run {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }
    }

    override fun onResume() {
        super.onResume()
        getSystemNum()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the conversation state held by the ConversationManagerKit instance when this
        // screen closes.
        ConversationManagerKit.getInstance().destroyConversation()
    }

    /**
     * 华为角标的获取
     */
    private fun getSystemNum() {
        //获取系统消息未读数量（本地）
        val sharedPreferences = this.getSharedPreferences("data", Context.MODE_PRIVATE)
        // Defaults to 0 when nothing is stored, which hides the badge.
        val messageCount = sharedPreferences.getInt("systemCount", 0)
        // Counts from 1 to 99 show as they are, counts above 99 read +99 (150 shows +99), and 0 or
        // less hides the badge.
        if (messageCount <= 99 && messageCount > 0) {
            right_message.visibility = View.VISIBLE
            right_message.text = messageCount.toString()
        } else if (messageCount > 99) {
            right_message.visibility = View.VISIBLE
            right_message.text = "+99"
        } else {
            right_message.visibility = View.GONE
        }

        // Receives the raw count rather than the capped text, so 150 is passed as 150.
        BadgeUtils.setHuaweiBadge(messageCount, this)
    }

    override fun initData() {
    }

    override fun initView() {
        //展示登录按钮 和未登录背景
        if (MmkvHelper.isLogin()) {
            // Only a logged-in user triggers the conversation query; the conversation layout below
            // is set up in both branches.
            initTIM()
        } else {
            noLoginBox.visibility = View.VISIBLE
        }

        title_content.text = "消息"

        right_title.text = "系统通知"


        getSystemNum()

        right_title.setTextColor(ContextCompat.getColor(App.instance(), R.color.font_color))

        // Sets up the kit's default conversation list before its click listener and title view are
        // reached below.
        conversation_layout.initDefault()
        //点击跳转
        conversation_layout.conversationList.setOnItemClickListener { view, position, messageInfo ->
            val chatInfo = messageInfo
            //消息的类型
            val type = if (chatInfo.isGroup()) {
                // Type 2 marks a group and 1 a one-to-one chat; the same number is passed on to
                // querySellerId or skipToChat.
                2
            } else {
                1
            }
            if (type == 2) {
                messageViewModel.querySellerId(chatInfo, type)
            } else {
                // For a one-to-one chat, the conversation id and title go straight to the chat
                // screen with no extra lookup.
                val id = chatInfo.id
                GetIntentUtil.skipToChat(type, id, chatInfo.title, null, "", "")
            }
        }
        // Hides the kit's own title bar, because this activity shows its own title row.
        conversation_layout.findViewById<View>(R.id.conversation_title).visibility =
            View.GONE
    }

    private fun initTIM() {
        // Fetches at most 20 conversations from offset 0, only to toggle the empty-state image;
        // the list itself comes from conversation_layout.
        V2TIMManager.getConversationManager()
            .getConversationList(0, 20, object : V2TIMValueCallback<V2TIMConversationResult> {
                override fun onSuccess(t: V2TIMConversationResult?) {
                    // A null result, a null list and an empty list all count as having no
                    // conversations.
                    if (t == null || t.conversationList == null || t.conversationList.isEmpty()) {
                        //无聊天记录时显示默认图
                        defaultImage.visibility = View.VISIBLE
                    } else {
                        defaultImage.visibility = View.GONE
                    }
                }

                override fun onError(code: Int, desc: String?) {
                }
            })
    }


    override fun initEvent() {
        // All three views route to onClick below, which branches on the view id.
        img_back.setOnClickListener(this)
        right_title.setOnClickListener(this)
        btnLogin.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
            // Opens the system notice screen; the badge count is read again in onResume when the
            // user returns here.
            R.id.right_title -> startActivity(Intent(this, MessageSystemActivity::class.java))
            R.id.btnLogin -> {
                GetIntentUtil.skipRule(
                    "4",
                    this,
                    "",
                    ""
                )
            }
        }
    }
}
