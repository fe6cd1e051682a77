// Stand-in for JCore's JCollectionAuth (cn.jiguang.sdk:jcore), not served on Maven Central; the
// push service whose data collection it authorises cannot run here. It only records the answer.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static boolean auth;

    public static void setAuth(Context context, boolean granted) {
        // Only stored, never read here, where JCore would allow or stop its data collection by it.
        auth = granted;
    }
}
