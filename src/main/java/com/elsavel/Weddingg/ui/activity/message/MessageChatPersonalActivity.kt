/*
 * Runs a chat screen on the Tencent IM UIKit ChatLayout for a group or one-to-one conversation,
 * described by the ChatInfo passed in the launching intent. initView sets up the layout and input
 * actions from that ChatInfo and starts view-model loads. initEvent wires clicks, the keyword
 * check on send, the incoming-message listener and the contact-method dialog. initData asks for
 * the conversation's seller id. LiveData observers fill sellerIdBuilder, the quick-question list
 * and talkWordList, which the send and receive paths then read. Phone numbers, WeChat ids, combos
 * and gift details go out as chat messages, and contact details are also reported through
 * updateCustomerData.
 */
package com.elsavel.Weddingg.ui.activity.message

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.activity.HqhhBaseActivity
import com.elsavel.Weddingg.bean.combo.ShopHomeCombo
import com.elsavel.Weddingg.bean.message.MessageCustomCombo
import com.elsavel.Weddingg.bean.message.MessageCustomGift
import com.elsavel.Weddingg.bean.message.MessageCustomOut
import com.elsavel.Weddingg.bean.message.MessageQuestion
import com.elsavel.Weddingg.bean.message.MessageSellerId
import com.elsavel.Weddingg.bean.message.MessageTalkKeyWord
import com.elsavel.Weddingg.core.bean.RequestBodyPara
import com.elsavel.Weddingg.core.viewmodel.message.MessageChatPersonalViewModel
import com.elsavel.Weddingg.ui.adapter.MessageQuestionAdapter
import com.elsavel.Weddingg.ui.utils.MessageUtil
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.ui.widget.ConfirmDialog
import com.elsavel.Weddingg.ui.widget.ConfirmTitleDialog
import com.elsavel.Weddingg.ui.widget.CustomMessageDraw
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToHotelOnClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToShopOnClickListener
import com.elsavel.Weddingg.utils.DpOrSp2PxUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.wedding.ActivityChatPersonalBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Extends HqhhBaseActivity bound to ActivityChatPersonalBinding, but every view here is looked up
 * with findViewById at the point of use.
 */
class MessageChatPersonalActivity : HqhhBaseActivity<ActivityChatPersonalBinding>() {

    /**
     * 上一个界面传入的服务类型
     */
    private var serviceType: String? = null
    /**
     * Last input-bar height in pixels seen by the global-layout listener. The floating question
     * views are moved only when the height differs from this value. It starts at 0, so the first
     * layout pass with a non-zero height always moves them.
     */
    private var inputLayoutHeight: Int = 0
    /**
     * The contact-method dialog, built in initEvent and null until then. The keyword checks reach
     * it with safe calls, so a match found before initEvent shows nothing.
     */
    private var confirmDialog: ConfirmTitleDialog? = null
    /**
     * Set from the intent in initView. initData, onSendMessage and msgListener all read it, so any
     * read before initView has run throws UninitializedPropertyAccessException.
     */
    private lateinit var chatInfo: ChatInfo

    /**
     * 商家id
     */
    private var sellerIdBuilder = StringBuilder()

    /**
     * 敏感词集合
     */
    private val talkWordList: ArrayList<MessageTalkKeyWord> = ArrayList()

    /**
     * The block given to getViewModel registers three observers on lifecycleOwner. Their callbacks
     * update title icons and the question list and fill sellerIdBuilder and talkWordList, which
     * the rest of the activity reads.
     */
    private val messageViewModel by getViewModel(MessageChatPersonalViewModel::class.java) { lifecycleOwner ->
        messageSellerIdLiveData.observe(lifecycleOwner, Observer<MessageSellerId> { id ->
            if (!id.sellerId.isNullOrBlank()) {
                // Appended in place because initView already handed this same StringBuilder to
                // CustomMessageDraw. The id then reaches the drawer, and every later
                // updateCustomerData call, without being passed again.
                sellerIdBuilder.append(id.sellerId)
                // The third title icon becomes the group-members entry only after a non-blank
                // seller id arrives. It opens that route with the conversation id.
                findViewById<ImageView>(R.id.thirdIcon).setImageResource(R.mipmap.icon_qunzu)
                findViewById<ImageView>(R.id.thirdIcon).setOnClickListener {
                    ARouter.getInstance().build("/message/groupMembers")
                        .withString("groupId", chatInfo.id)
                        .navigation()
                }
                // When classId is blank, the second icon and the combo action with the real seller
                // id are never set.
                if (!id.classId.isNullOrBlank()) {
                    findViewById<ImageView>(R.id.secondIcon).setImageResource(R.mipmap.chat_dianpu)
                    // classId "12" gives the shop icon a WayToHotelOnClickListener. Any other
                    // non-blank value gives it a WayToShopOnClickListener. Both receive the seller
                    // id.
                    if (id.classId == "12") {
                        findViewById<ImageView>(R.id.secondIcon).setOnClickListener(
                            WayToHotelOnClickListener(baseContext, id.sellerId)
                        )
                    } else {
                        findViewById<ImageView>(R.id.secondIcon).setOnClickListener(
                            WayToShopOnClickListener(baseContext, id.sellerId)
                        )
                    }
                    // Adds a combo action that carries the real seller id. For C2C chats, initView
                    // has already added one with an empty seller id.
                    findViewById<ChatLayout>(R.id.chatLayout).inputLayout
                        .addAction(MessageUtil.getComboUnit(this@MessageChatPersonalActivity, id.sellerId, "1"))
                }
            }
        })
        // A null or empty list leaves btnQuestion as the layout declares it. Otherwise the button
        // is shown and the list gets a new adapter. Tapping an item sends its content as a plain
        // text message.
        questionListLiveData.observe(lifecycleOwner, Observer { result ->
            if (!result.isNullOrEmpty()) {
                findViewById<LinearLayout>(R.id.btnQuestion).visibility = View.VISIBLE
                val adapter = MessageQuestionAdapter(result)
                adapter.setOnItemClickListener(object : MessageQuestionAdapter.OnItemClickListener {
                    override fun onItemClick(content: MessageQuestion) {
                        //发送选中的快速提问
                        findViewById<ChatLayout>(R.id.chatLayout)
                            .sendMessage(MessageInfoUtil.buildTextMessage(content.content), false)
                    }
                })
                // initView set the layout manager before calling userSelectList, so the list can
                // lay out its items as soon as this adapter is attached.
                findViewById<RecyclerView>(R.id.questionBox).adapter = adapter
            }
        })
        talkKeyWordList.observe(lifecycleOwner, Observer {
            // Keywords are only ever added here, never removed. Until this list loads, neither
            // onSendMessage nor msgListener can find a match.
            talkWordList.addAll(it)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lets insertUserReceive receive RequestBodyPara posts. onDestroy
        // unregisters.
        EventBus.getDefault().register(this) //注册
        //注意沉浸式
        ImmersionBar.with(this).apply {
            this.statusBarColor(R.color.white)
            this.fullScreen(false)
            this.statusBarDarkFont(true)
            init()
        }
    }

    override fun initData() {
        // The answer arrives through messageSellerIdLiveData. Needs chatInfo, which initView sets
        // from the intent.
        messageViewModel.querySellerId(chatInfo.id)
    }

    /**
     * Leaves the chat and empties the layout, then unregisters from EventBus and removes
     * msgListener from the IM message manager. Without these steps the bus and the SDK would keep
     * calling into a destroyed activity.
     */
    override fun onDestroy() {
        findViewById<ChatLayout>(R.id.chatLayout).exitChat()
        findViewById<ChatLayout>(R.id.chatLayout).removeAllViews()
        EventBus.getDefault().unregister(this)
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled. Other result codes, and request codes other than the
        // two below, are ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                10001 -> {
                    // If data or the "combo" extra is missing, every field below is null, and a
                    // combo message is still built and sent.
                    val combo = data?.getParcelableExtra<ShopHomeCombo>("combo")
                    val comboCustom = MessageCustomCombo(
                        combo?.goodsActivePrice?.toFloat(),
                        combo?.goodsId,
                        combo?.goodsName,
                        combo?.fangUrl,
                        combo?.classId,
                        combo?.goodsVersion
                    )
                    // Type tag 1 wraps a combo payload, in the same way insertUserReceive uses tag
                    // 6 for gift details. The JSON of the whole wrapper becomes the custom message
                    // body.
                    val messageCustom = MessageCustomOut(1, comboCustom)
                    val info = MessageInfoUtil.buildCustomMessage(Gson().toJson(messageCustom))
                    findViewById<ChatLayout>(R.id.chatLayout).sendMessage(info, false)
                }
                // Result of the set-WeChat-id screen, which onClick and the dialog's cancel button
                // open with code 10002. The returned id is sent and reported the same way as an id
                // that was already stored.
                10002 -> {
                    val wechatNo = data?.getStringExtra("wechatNo")
                    val customerMessage = MessageInfoUtil.buildTextMessage("微信号：$wechatNo")
                    findViewById<ChatLayout>(R.id.chatLayout)
                        .sendMessage(customerMessage, false)
                    // sellerIdBuilder stays empty until the seller-id observer has run, so a
                    // report made earlier carries an empty seller id.
                    messageViewModel.updateCustomerData(
                        RequestBodyPara(
                            customerId = MmkvHelper.getUserId(),
                            sellerId = sellerIdBuilder.toString(),
                            wechatNo = wechatNo
                        )
                    )
                }
            }
        }
    }

    override fun initView() {
        // The right title is the report entry and opens MeFeedbackActivity.
        findViewById<TextView>(R.id.right_title).text = "举报"
        findViewById<TextView>(R.id.right_title).setOnClickListener {
            startActivity(Intent(this, MeFeedbackActivity::class.java))
        }
        // The optional "message" extra is sent as a text message once the chat is set up. A blank
        // or missing extra sends nothing.
        val intentMessage = intent.getStringExtra("message")
        serviceType = intent.getStringExtra("serviceType")
        // The cast throws if the "chatInfo" extra is missing or of another type, so every caller
        // must supply a ChatInfo.
        chatInfo = intent.getSerializableExtra("chatInfo") as ChatInfo
        findViewById<ChatLayout>(R.id.chatLayout).setChatInfo(chatInfo)
        findViewById<ChatLayout>(R.id.chatLayout).initDefault()
        // The layout's own title bar is hidden. title_content shows the conversation name instead.
        findViewById<ChatLayout>(R.id.chatLayout).titleBar.visibility = View.GONE
        val inputLayout = findViewById<ChatLayout>(R.id.chatLayout).inputLayout
        // Video recording and file sending are disabled for every conversation type.
        inputLayout.disableVideoRecordAction(true)
        inputLayout.disableSendFileAction(true)
        if (!intentMessage.isNullOrBlank()) {
            val info = MessageInfoUtil.buildTextMessage(intentMessage)
            findViewById<ChatLayout>(R.id.chatLayout).sendMessage(info, false)
        }
        // Group chats load their name asynchronously and get a group-member action. C2C chats take
        // the name from chatInfo and get a combo action with an empty seller id. Other types get
        // neither and keep an empty title.
        when (chatInfo.type) {
            V2TIMConversation.V2TIM_GROUP -> {
                V2TIMManager.getGroupManager().getGroupsInfo(
                    arrayListOf(chatInfo.id),
                    object : V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
                        // One id was requested, so only the first result is read.
                        override fun onSuccess(v: List<V2TIMGroupInfoResult>) {
                            findViewById<TextView>(R.id.title_content).text =
                                v[0].groupInfo.groupName
                        }

                        // On failure the title stays blank.
                        override fun onError(code: Int, desc: String?) {

                        }
                    })
                // Entering a group chat clears any seller id kept in shared preferences.
                SharedPreferUtil.clearSellerId(this)
                inputLayout.addAction(MessageUtil.getGroupMember(chatInfo.id))
            }
            V2TIMConversation.V2TIM_C2C -> {
                findViewById<TextView>(R.id.title_content).text = chatInfo.chatName
                inputLayout.addAction(MessageUtil.getComboUnit(this@MessageChatPersonalActivity, "", "1"))
            }
            else -> {
            }
        }
        //获取敏感词
        messageViewModel.getSysTalkKeyWordList()
        //获取对应的用户语句
        findViewById<RecyclerView>(R.id.questionBox).layoutManager =
            LinearLayoutManager(this@MessageChatPersonalActivity)
        // Quick questions for this conversation arrive through questionListLiveData.
        messageViewModel.userSelectList(chatInfo)
        val messageLayout = findViewById<ChatLayout>(R.id.chatLayout).messageLayout
        // Avatars are 40 by 40 with radius 50.
        messageLayout.setAvatarSize(intArrayOf(40, 40))
        messageLayout.avatarRadius = 50
        // Both sides share one text colour and the chat_opposite_bg bubble, so sent and received
        // bubbles look the same.
        messageLayout.setLeftChatContentFontColor(
            ContextCompat.getColor(
                App.instance(),
                R.color.font_color
            )
        )
        messageLayout.setRightChatContentFontColor(
            ContextCompat.getColor(
                App.instance(),
                R.color.font_color
            )
        )
        messageLayout.setRightBubble(
            ContextCompat.getDrawable(
                App.instance(),
                R.drawable.chat_opposite_bg
            )
        )
        messageLayout.setLeftBubble(
            ContextCompat.getDrawable(
                App.instance(),
                R.drawable.chat_opposite_bg
            )
        )
        // Custom messages are drawn by CustomMessageDraw. It holds the shared sellerIdBuilder and
        // so sees the seller id once the observer appends it.
        messageLayout.setOnCustomMessageDrawListener(
            CustomMessageDraw(
                this,
                sellerIdBuilder,
                findViewById<ChatLayout>(R.id.chatLayout)
            )
        )
    }

    /**
     * Runs on the main thread for each RequestBodyPara posted to the default EventBus while this
     * activity is registered. It records the receipt through the view model, then sends the gift
     * details as a custom message with type tag 6.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun insertUserReceive(para: RequestBodyPara) {
        messageViewModel.insertUserReceive(para)
        //封装一条自定义信息
        val messageCustom = MessageCustomOut(
            6,
            MessageCustomGift(
                para.arrivalGift,
                para.consultingStar,
                para.userName,
                para.userTel,
                para.cdAppointmentTime,
                para.isReceive
            )
        )
        val info = MessageInfoUtil.buildCustomMessage(Gson().toJson(messageCustom))
        findViewById<ChatLayout>(R.id.chatLayout).sendMessage(info, false)

    }

    /**
     * One click handler, registered in initEvent, for the back, phone, WeChat, close and
     * quick-question views.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSendPhoneNum -> {//发送手机号
                // This local confirmDialog hides the ConfirmTitleDialog field of the same name.
                // The cancel inside the callback therefore closes only this dialog.
                val confirmDialog = ConfirmDialog(this, "确定您的发送手机号码?")
                confirmDialog.setOnItemClickListener(object : ConfirmDialog.OnItemClickListener {
                    override fun onItemClick() {
                        confirmDialog.cancel()
                        // The username of the stored user info is what gets sent and reported as
                        // the phone number.
                        val userInfo = MmkvHelper.getUserInfo()
                        val customerMessage =
                            MessageInfoUtil.buildTextMessage("手机号码：${userInfo?.username}")
                        findViewById<ChatLayout>(R.id.chatLayout)
                            .sendMessage(customerMessage, false)
                        messageViewModel.updateCustomerData(
                            RequestBodyPara(
                                customerId = MmkvHelper.getUserId(),
                                sellerId = sellerIdBuilder.toString(),
                                phone = MmkvHelper.getUserInfo()?.username
                            )
                        )
                    }

                    override fun onCancelClick() {
                    }
                })
                confirmDialog.show()
            }
            R.id.btnSendWeixin -> {//发送微信号
                val wechatNo = MmkvHelper.getUserInfo()?.wechatNo
                // With no stored WeChat id, the confirm dialog is skipped. The user goes to the
                // set-id screen with code 10002, and onActivityResult sends the new id when that
                // screen returns OK.
                if (wechatNo.isNullOrBlank()){
                    //没有微信号
                    ToastUtil.blackToast("请设置微信号")
                    ARouter.getInstance().build("/mine/setWeChatNo")
                        .navigation(this, 10002)
                    return
                }
                val confirmDialog = ConfirmDialog(this, "确定发送微信号?")
                confirmDialog.setOnItemClickListener(object : ConfirmDialog.OnItemClickListener {
                    override fun onItemClick() {
                        confirmDialog.cancel()
                        val customerMessage =
                            MessageInfoUtil.buildTextMessage("微信号：$wechatNo")
                        findViewById<ChatLayout>(R.id.chatLayout)
                            .sendMessage(customerMessage, false)
                        messageViewModel.updateCustomerData(
                            RequestBodyPara(
                                customerId = MmkvHelper.getUserId(),
                                sellerId = sellerIdBuilder.toString(),
                                wechatNo = wechatNo
                            )
                        )
                    }

                    override fun onCancelClick() {
                    }
                })
                confirmDialog.show()
            }
            R.id.btnQuestion -> { //点击快速提问
                val questionView = findViewById<LinearLayout>(R.id.questionView)
                // The quick-question button toggles the panel. btnClose can only hide it.
                questionView.visibility = if (questionView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            R.id.btnClose -> { //点击叉叉关闭
                findViewById<LinearLayout>(R.id.questionView).visibility = View.GONE
            }
            R.id.img_back -> { //点击返回
                finish()
            }
        }
    }

    override fun initEvent() {
        MmkvHelper.getUserId()
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btnSendPhoneNum).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btnSendWeixin).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btnClose).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btnQuestion).setOnClickListener(this)
        val inputLayout = findViewById<ChatLayout>(R.id.chatLayout).inputLayout
        val messageLayout = findViewById<ChatLayout>(R.id.chatLayout).messageLayout
        // onSendMessage fires after the input bar sends. The keyword check then reads the message
        // back from the server rather than from the input field.
        inputLayout.setOnItemClickListener(object : InputLayout.OnItemClickListener() {
            override fun onMoreChange(isOpen: Boolean?) {
            }

            override fun onSendMessage() {
                // Group path: fetches up to 10 group messages and checks only the first one
                // returned, which this code treats as the newest. A keyword match shows the
                // contact-method dialog. imMessage is called at once and does not wait for the
                // fetch.
                if (chatInfo.type == V2TIMConversation.V2TIM_GROUP) {
                    //动态去获取敏感词
                    V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.id,
                        10, null, object : V2TIMValueCallback<List<V2TIMMessage>> {
                            override fun onSuccess(v: List<V2TIMMessage>) {
                                if (v.isNotEmpty()) {
                                    //存在消息，检测最新一条是否包含敏感词
                                    val data = v[0].textElem?.text.toString()
                                    for (word in talkWordList) {
                                        if (data.contains(word.keyWord)) {
                                            confirmDialog?.show()
                                        }
                                    }
                                }
                            }

                            override fun onError(code: Int, desc: String?) {

                            }
                        })
                    messageViewModel.imMessage(chatInfo.id)
                }
                // One-to-one path: reports the send with the serviceType from the intent, which
                // may be null.
                if (chatInfo.type == V2TIMConversation.V2TIM_C2C) {
                    messageViewModel.imRedisListenMessage(serviceType, chatInfo.id)
                }
            }
        })
        // Added here and removed in onDestroy.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener)
        // Runs on every global layout pass but acts only when the input bar's height has changed.
        // Example: if the bar grows from 150 px to 600 px, btnQuestion's bottom margin becomes
        // dp2Pix(50) + 600 and questionView's becomes dp2Pix(100) + 600, so both stay above the
        // bar.
        inputLayout.viewTreeObserver.addOnGlobalLayoutListener {
            val bottomMargin = findViewById<ChatLayout>(R.id.chatLayout).inputLayout.height
            if (bottomMargin != inputLayoutHeight) {
                // Only views that are visible at this moment are moved.
                if (findViewById<LinearLayout>(R.id.questionView).visibility == View.VISIBLE) {
                    //处于显示状态
                    val params =
                        RelativeLayout.LayoutParams(findViewById<LinearLayout>(R.id.questionView).layoutParams).apply {
                            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                            setMargins(
                                DpOrSp2PxUtil.dp2Pix(this@MessageChatPersonalActivity, 20f),
                                0,
                                DpOrSp2PxUtil.dp2Pix(this@MessageChatPersonalActivity, 14f),
                                DpOrSp2PxUtil.dp2Pix(this@MessageChatPersonalActivity, 100f) + bottomMargin
                            )
                        }
                    findViewById<LinearLayout>(R.id.questionView).layoutParams = params
                }
                if (findViewById<LinearLayout>(R.id.btnQuestion).visibility == View.VISIBLE) {
                    //处于显示状态
                    val params =
                        RelativeLayout.LayoutParams(findViewById<LinearLayout>(R.id.btnQuestion).layoutParams).apply {
                            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                            setMargins(
                                0,
                                0,
                                DpOrSp2PxUtil.dp2Pix(this@MessageChatPersonalActivity, 14f),
                                DpOrSp2PxUtil.dp2Pix(this@MessageChatPersonalActivity, 50f) + bottomMargin
                            )
                        }
                    findViewById<LinearLayout>(R.id.btnQuestion).layoutParams = params
                }
                // Stored after moving the views, so later passes at the same height do nothing.
                inputLayoutHeight = bottomMargin
            }
        }
        messageLayout.setOnItemClickListener(object : MessageLayout.OnItemClickListener {
            override fun onMessageLongClick(view: View?, position: Int, messageInfo: MessageInfo?) {
                // A long press opens the item pop menu at position minus one. Taps on a message or
                // an avatar do nothing.
                messageLayout.showItemPopMenu(position - 1, messageInfo, view)
            }

            override fun onUserIconClick(view: View?, position: Int, messageInfo: MessageInfo?) {

            }

            override fun onMessageClick(view: View?, position: Int, messageInfo: MessageInfo?) {

            }
        })
        // Built once and shown by both keyword checks. Its confirm button sends the phone number
        // and its cancel button sends the WeChat id, so cancel does not just dismiss it.
        confirmDialog = ConfirmTitleDialog(
            this,
            "发送方式",
            "选择你所需发送的联系方式",
            "发微信号",
            "发手机号",
            true
        )
        confirmDialog?.setOnItemClickListener(object : ConfirmTitleDialog.OnItemClickListener {
            override fun onConfirmClick() {
                confirmDialog?.cancel()
                val userInfo = MmkvHelper.getUserInfo()
                val customerMessage =
                    MessageInfoUtil.buildTextMessage("手机号码：${userInfo?.username}")
                findViewById<ChatLayout>(R.id.chatLayout)
                    .sendMessage(customerMessage, false)
                messageViewModel.updateCustomerData(
                    RequestBodyPara(
                        customerId = MmkvHelper.getUserId(),
                        sellerId = sellerIdBuilder.toString(),
                        phone = MmkvHelper.getUserInfo()?.username
                    )
                )
            }

            // Matches the WeChat branch of onClick, including the 10002 redirect when no id is
            // stored, but without a second confirmation.
            override fun onCancelClick() {
                confirmDialog?.cancel()
                val wechatNo = MmkvHelper.getUserInfo()?.wechatNo
                if (wechatNo.isNullOrBlank()) {
                    ToastUtil.blackToast("请设置微信号")
                    ARouter.getInstance().build("/mine/setWeChatNo")
                        .navigation(this@MessageChatPersonalActivity, 10002)
                } else {
                    val customerMessage = MessageInfoUtil.buildTextMessage("微信号：$wechatNo")
                    findViewById<ChatLayout>(R.id.chatLayout)
                        .sendMessage(customerMessage, false)
                    messageViewModel.updateCustomerData(
                        RequestBodyPara(
                            customerId = MmkvHelper.getUserId(),
                            sellerId = sellerIdBuilder.toString(),
                            wechatNo = wechatNo
                        )
                    )
                }
            }
        })
        // Touches outside the dialog do not close it, so the user has to pick one of the two
        // buttons.
        confirmDialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * 监听消息
     */
    private val msgListener: V2TIMAdvancedMsgListener = object : V2TIMAdvancedMsgListener() {
        // Compares the incoming message's groupID with this chat's id. On a match, it scans the
        // message text against talkWordList and shows the contact-method dialog for any keyword it
        // contains.
        override fun onRecvNewMessage(msg: V2TIMMessage?) {
            super.onRecvNewMessage(msg)
            if (msg?.groupID == chatInfo.id) {
                val messageInfo = msg?.textElem?.text
                val data = messageInfo.toString()
                for (word in talkWordList){
                    if (data.contains(word.keyWord)){
                        //触发敏感词弹窗
                        confirmDialog?.show()
                    }
                }
            }
        }
    }

    /**
     * The activity_chat_personal layout is the one handed to HqhhBaseActivity.
     */
    override fun getLayoutId(): Int = R.layout.activity_chat_personal
}
