// Stand-in for the Tencent IM SDK V2TIM API (com.tencent.imsdk:imsdk). The real SDK is served but
// needs Tencent's IM servers, a paid app id and native libraries. This stand-in is a local,
// in-process message service: any user id logs in, messages go to this process's listeners and
// nothing leaves the machine.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMGroupMemberInfoResult {
    private final long nextSeq;
    private final List<V2TIMGroupMemberFullInfo> memberInfoList;

    V2TIMGroupMemberInfoResult(long nextSeq, List<V2TIMGroupMemberFullInfo> memberInfoList) {
        this.nextSeq = nextSeq;
        this.memberInfoList = memberInfoList;
    }

    /** 0 once the last page has been returned. */
    public long getNextSeq() {
        return nextSeq;
    }

    public List<V2TIMGroupMemberFullInfo> getMemberInfoList() {
        return memberInfoList;
    }
}
