// Stand-in for JVerification (JiGuang one-key phone login), a sign-in service that needs the
// carrier's gateway and JiGuang's server; not served on Maven Central. It initialises nothing and
// reports that one-key login is not available on this device, so the app's other login ways run.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public final class JVerificationInterface {
    private JVerificationInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /** False: no carrier gateway here, so one-key login can't be used. */
    public static boolean checkVerifyEnable(Context context) {
        return false;
    }
}
