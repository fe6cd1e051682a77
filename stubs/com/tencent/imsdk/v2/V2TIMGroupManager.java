// Stand-in for the Tencent IM SDK V2TIM API (com.tencent.imsdk:imsdk). The real SDK is served but
// needs Tencent's IM servers, a paid app id and native libraries. This stand-in is a local,
// in-process message service: any user id logs in, messages go to this process's listeners and
// nothing leaves the machine.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Groups of this process. A group exists once it is used; its members are whoever sent to it or
 * was invited. There is no group profile service, so a group's name is its id.
 */
public class V2TIMGroupManager {
    private final Map<String, Set<String>> members = new HashMap<>();

    synchronized void join(String groupID, String userID) {
        Set<String> set = members.get(groupID);
        if (set == null) {
            set = new LinkedHashSet<>();
            members.put(groupID, set);
        }
        set.add(userID);
    }

    private synchronized List<String> membersOf(String groupID) {
        Set<String> set = members.get(groupID);
        return set == null ? new ArrayList<>() : new ArrayList<>(set);
    }

    private static boolean loggedIn(V2TIMValueCallback<?> callback) {
        if (V2TIMManager.getInstance().getLoginUser() != null) return true;
        V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
        return false;
    }

    public void getGroupsInfo(List<String> groupIDList,
                              V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        if (!loggedIn(callback)) return;
        List<V2TIMGroupInfoResult> result = new ArrayList<>();
        for (String id : groupIDList) result.add(new V2TIMGroupInfoResult(new V2TIMGroupInfo(id, id)));
        V2TIMManager.succeed(callback, result);
    }

    public void inviteUserToGroup(String groupID, List<String> userList,
                                  V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        if (!loggedIn(callback)) return;
        join(groupID, V2TIMManager.getInstance().getLoginUser());
        List<V2TIMGroupMemberOperationResult> result = new ArrayList<>();
        for (String user : userList) {
            join(groupID, user);
            result.add(new V2TIMGroupMemberOperationResult(user,
                    V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC));
        }
        V2TIMManager.succeed(callback, result);
    }

    /** All members in one page, so nextSeq comes back 0. */
    public void getGroupMemberList(String groupID, int filter, long nextSeq,
                                   V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        if (!loggedIn(callback)) return;
        join(groupID, V2TIMManager.getInstance().getLoginUser());
        List<V2TIMGroupMemberFullInfo> list = new ArrayList<>();
        // filter is ignored here, so every member is listed, unlike the Tencent IM SDK, which
        // lists only members of the filtered role.
        for (String user : membersOf(groupID)) list.add(new V2TIMGroupMemberFullInfo(user));
        V2TIMManager.succeed(callback, new V2TIMGroupMemberInfoResult(0, list));
    }
}
