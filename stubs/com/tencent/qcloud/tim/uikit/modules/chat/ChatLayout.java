// Stand-in for Tencent's TUIKit chat UI (com.tencent.qcloud.tim.uikit, from the app's locally
// modified fork, a source module that was never published). It runs on the IM SDK, which here is
// the local in-process stand-in in com.tencent.imsdk.v2; the views are plain Android widgets.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * A chat screen: title bar, message list and input row for one conversation (set with
 * setChatInfo). Its history is shown when initDefault runs; messages of the conversation sent from
 * anywhere in the process appear as they arrive.
 */
public class ChatLayout extends LinearLayout {
    private static final String TAG = "ChatLayout";

    private final TitleBarLayout titleBar;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private ChatInfo chatInfo;
    private boolean listening;

    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (belongsHere(msg)) messageLayout.addMessage(new MessageInfo(msg));
        }
    };

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        messageLayout = new MessageLayout(context);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        inputLayout = new InputLayout(context);
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        titleBar.getMiddleTitle().setText(chatInfo.getChatName());
    }

    /** Wires the input row to this conversation and shows its history. */
    public void initDefault() {
        inputLayout.setMessageHandler(message -> sendMessage(message, false));
        messageLayout.clear();
        if (chatInfo != null) {
            for (V2TIMMessage msg : V2TIMManager.getMessageManager().getHistory(userId(), groupId())) {
                messageLayout.addMessage(new MessageInfo(msg));
            }
        }
        if (!listening) {
            V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
            listening = true;
        }
    }

    public void sendMessage(MessageInfo message, boolean retry) {
        if (chatInfo == null || message == null) return;
        V2TIMManager.getMessageManager().sendMessage(message.getTimMessage(), userId(), groupId(),
                new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage msg) {
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Log.w(TAG, "send failed: " + code + " " + desc);
                    }
                });
    }

    public void exitChat() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        listening = false;
    }

    private boolean isGroup() {
        return chatInfo.getType() == V2TIMConversation.V2TIM_GROUP;
    }

    private String userId() {
        return isGroup() ? null : chatInfo.getId();
    }

    private String groupId() {
        return isGroup() ? chatInfo.getId() : null;
    }

    private boolean belongsHere(V2TIMMessage msg) {
        if (chatInfo == null || chatInfo.getId() == null) return false;
        return isGroup() ? chatInfo.getId().equals(msg.getGroupID())
                : msg.getGroupID() == null && chatInfo.getId().equals(msg.getUserID());
    }
}
