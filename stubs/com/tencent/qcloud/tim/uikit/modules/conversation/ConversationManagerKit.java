// Stand-in for Tencent's TUIKit chat UI (com.tencent.qcloud.tim.uikit, from the app's locally
// modified fork, a source module that was never published). It runs on the IM SDK, which here is
// the local in-process stand-in in com.tencent.imsdk.v2; the views are plain Android widgets.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/** Loads the conversation list into the shown ConversationListLayout and refreshes it on new messages. */
public class ConversationManagerKit {
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    private ConversationListLayout shown;
    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (shown != null) load(shown);
        }
    };

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    public void loadConversation(ConversationListLayout list) {
        shown = list;
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
        load(list);
    }

    /** Forgets the shown list and stops listening; called when the screen goes away. */
    public void destroyConversation() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        shown = null;
    }

    private void load(ConversationListLayout list) {
        V2TIMManager.getConversationManager().getConversationList(0, 100,
                new V2TIMValueCallback<V2TIMConversationResult>() {
                    @Override
                    public void onSuccess(V2TIMConversationResult result) {
                        List<ConversationInfo> infos = new ArrayList<>();
                        List<String> lines = new ArrayList<>();
                        for (V2TIMConversation c : result.getConversationList()) {
                            boolean group = c.getType() == V2TIMConversation.V2TIM_GROUP;
                            infos.add(new ConversationInfo(group ? c.getGroupID() : c.getUserID(),
                                    c.getShowName(), group));
                            V2TIMMessage last = c.getLastMessage();
                            lines.add(last.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT
                                    ? last.getTextElem().getText() : "[自定义消息]");
                        }
                        list.setConversations(infos, lines);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        list.setConversations(new ArrayList<>(), new ArrayList<>());
                    }
                });
    }
}
