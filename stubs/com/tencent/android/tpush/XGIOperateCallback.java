// Stand-in for Tencent Push's XGIOperateCallback (com.tencent.tpns:tpns), not served on Maven
// Central; the push service it reports on cannot run here (see XGPushManager).
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
