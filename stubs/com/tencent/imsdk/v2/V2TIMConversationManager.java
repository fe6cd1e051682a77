// Stand-in for the Tencent IM SDK V2TIM API (com.tencent.imsdk:imsdk). The real SDK is served but
// needs Tencent's IM servers, a paid app id and native libraries. This stand-in is a local,
// in-process message service: any user id logs in, messages go to this process's listeners and
// nothing leaves the machine.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** Lists the conversations that have messages in this process, most recent first. */
public class V2TIMConversationManager {
    public void getConversationList(long nextSeq, int count,
                                    V2TIMValueCallback<V2TIMConversationResult> callback) {
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMConversation> all = new ArrayList<>();
        V2TIMMessageManager messages = V2TIMManager.getMessageManager();
        synchronized (messages.history) {
            for (List<V2TIMMessage> list : messages.history.values()) {
                V2TIMMessage last = list.get(list.size() - 1);
                all.add(last.getGroupID() != null
                        ? new V2TIMConversation(V2TIMConversation.V2TIM_GROUP, null, last.getGroupID(), last)
                        : new V2TIMConversation(V2TIMConversation.V2TIM_C2C, last.getUserID(), null, last));
            }
        }
        all.sort((a, b) -> Long.compare(b.getLastMessage().getTimestamp(), a.getLastMessage().getTimestamp()));
        // nextSeq is taken as an offset into the newest-first list here, unlike the Tencent IM
        // SDK, where it is the cursor returned by the previous page.
        int from = (int) Math.min(nextSeq, all.size());
        int to = Math.min(all.size(), from + count);
        V2TIMManager.succeed(callback, new V2TIMConversationResult(new ArrayList<>(all.subList(from, to))));
    }
}
