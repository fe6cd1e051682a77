// Stand-in for JPush (cn.jiguang.sdk:jpush, the legacy 3.x API the app calls), not served on Maven
// Central and useless here: it needs JPush's push servers and a registered app key. It answers as
// the real SDK does while no registration has come back from the server: the registration ID stays
// empty and alias/tag calls fail with a timeout code.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.jpush.android.data.JPushCollectControl;

import java.util.Set;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    /** JPush's "set alias/tags timed out" code: no answer from the push server. */
    private static final int ERROR_TIMEOUT = 6002;

    private static volatile String registrationId = "";

    public static void setDebugMode(boolean debug) {
    }

    /** Starts the push service; without JPush's servers no registration ever comes back. */
    public static void init(Context context) {
        Log.i(TAG, "init: no JPush server here, the device stays unregistered");
    }

    public static void setLinkMergeEnable(Context context, boolean enable) {
    }

    /**
     * The control is dropped here; the SDK would apply it to what it collects.
     */
    public static void setCollectControl(Context context, JPushCollectControl control) {
    }

    /** Empty until the push server has registered this device, which never happens here. */
    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    /**
     * Not in the real SDK: lets a test play the push server and hand out a registration ID.
     */
    public static void setRegistrationIdForTest(String id) {
        registrationId = id == null ? "" : id;
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags,
                                       TagAliasCallback callback) {
        Log.w(TAG, "setAliasAndTags: no JPush server here, alias=" + alias + " tags=" + tags);
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(
                () -> callback.gotResult(ERROR_TIMEOUT, alias, tags));
    }
}
