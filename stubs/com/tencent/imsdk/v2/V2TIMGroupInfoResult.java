// Stand-in for the Tencent IM SDK V2TIM API (com.tencent.imsdk:imsdk). The real SDK is served but
// needs Tencent's IM servers, a paid app id and native libraries. This stand-in is a local,
// in-process message service: any user id logs in, messages go to this process's listeners and
// nothing leaves the machine.
package com.tencent.imsdk.v2;

public class V2TIMGroupInfoResult {
    private final V2TIMGroupInfo groupInfo;

    V2TIMGroupInfoResult(V2TIMGroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public V2TIMGroupInfo getGroupInfo() {
        return groupInfo;
    }
}
