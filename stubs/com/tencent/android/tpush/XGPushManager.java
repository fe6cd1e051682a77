// Stand-in for Tencent Push's XGPushManager (com.tencent.tpns:tpns), not served on Maven Central.
// Registration needs Tencent's push servers, which are unreachable here, so registerPush fails the
// way the real SDK does when it cannot get a device token from the server (code -502).
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class XGPushManager {
    private static final int ERROR_NO_SERVER = -502;

    public static void registerPush(Context context, XGIOperateCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> callback.onFail("", ERROR_NO_SERVER,
                "no push server reachable: device token not obtained"));
    }
}
