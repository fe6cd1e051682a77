// Stand-in for Tencent Push (XG/TPNS, com.tencent.tpns:tpns), not served on Maven Central and
// useless here: it needs Tencent's push servers and vendor channels. It only keeps the settings.
package com.tencent.android.tpush;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class XGPushConfig {
    static final Map<String, String> vendorKeys = new HashMap<>();
    static boolean otherPushEnabled;
    static boolean debug;

    public static void setMzPushAppId(Context context, String appId) {
        vendorKeys.put("mz.appId", appId);
    }

    public static void setMzPushAppKey(Context context, String appKey) {
        vendorKeys.put("mz.appKey", appKey);
    }

    public static void setMiPushAppId(Context context, String appId) {
        vendorKeys.put("mi.appId", appId);
    }

    public static void setMiPushAppKey(Context context, String appKey) {
        vendorKeys.put("mi.appKey", appKey);
    }

    public static void setOppoPushAppId(Context context, String appId) {
        vendorKeys.put("oppo.appId", appId);
    }

    public static void setOppoPushAppKey(Context context, String appKey) {
        vendorKeys.put("oppo.appKey", appKey);
    }

    public static void enableOtherPush(Context context, boolean enable) {
        otherPushEnabled = enable;
    }

    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }
}
