// Stand-in for the Tencent IM SDK V2TIM API (com.tencent.imsdk:imsdk). The real SDK is served but
// needs Tencent's IM servers, a paid app id and native libraries. This stand-in is a local,
// in-process message service: any user id logs in, messages go to this process's listeners and
// nothing leaves the machine.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Creates and sends messages and keeps each conversation's history in memory. */
public class V2TIMMessageManager {
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();
    /** Conversation id ("c2c_" + user / "group_" + group) to its messages, oldest first. */
    final Map<String, List<V2TIMMessage>> history = new LinkedHashMap<>();

    static String conversationId(String userID, String groupID) {
        return groupID != null ? "group_" + groupID : "c2c_" + userID;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(new V2TIMTextElem(text), null);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(null, new V2TIMCustomElem(data));
    }

    /**
     * Sends to a user (groupID null) or a group (receiver null). The message is stored, the
     * callback gets it back, and every listener in this process receives it.
     */
    public void sendMessage(V2TIMMessage message, String receiver, String groupID,
                            V2TIMValueCallback<V2TIMMessage> callback) {
        String self = V2TIMManager.getInstance().getLoginUser();
        if (self == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (groupID == null && receiver == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "no receiver");
            return;
        }
        message.sender = self;
        message.userID = groupID == null ? receiver : null;
        message.groupID = groupID;
        message.timestamp = System.currentTimeMillis() / 1000;
        synchronized (history) {
            String id = conversationId(message.userID, groupID);
            List<V2TIMMessage> list = history.get(id);
            if (list == null) {
                list = new ArrayList<>();
                history.put(id, list);
            }
            list.add(message);
        }
        if (groupID != null) V2TIMManager.getGroupManager().join(groupID, self);
        V2TIMManager.runOnMain(() -> {
            if (callback != null) callback.onSuccess(message);
            for (V2TIMAdvancedMsgListener l : listeners) l.onRecvNewMessage(message);
        });
    }

    /** A conversation's stored messages, oldest first. */
    public List<V2TIMMessage> getHistory(String userID, String groupID) {
        synchronized (history) {
            List<V2TIMMessage> list = history.get(conversationId(userID, groupID));
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
    }

    /** Up to count messages of the group, newest first, older than lastMsg when one is given. */
    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                           V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMMessage> all = getHistory(null, groupID);
        int end = lastMsg == null ? all.size() : all.indexOf(lastMsg);
        if (end < 0) end = all.size();
        List<V2TIMMessage> result = new ArrayList<>();
        for (int i = end - 1; i >= 0 && result.size() < count; i--) result.add(all.get(i));
        V2TIMManager.succeed(callback, result);
    }
}
