// Stand-in for JVerification (JiGuang one-key phone login), a sign-in service that needs the
// carrier's gateway and JiGuang's server; not served on Maven Central. It initialises nothing and
// reports that one-key login is not available on this device, so the app's other login ways run.
// Only a test's own call to availableForTest makes it available, with the carrier token it gives.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public final class JVerificationInterface {
    /** The token the carrier would give for this phone; null: no carrier gateway here. */
    private static String carrierToken;

    private JVerificationInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /** For a test's own call only: one-key login becomes available and answers with this token. */
    public static void availableForTest(String token) {
        carrierToken = token;
    }

    /** False unless a test made one-key login available. */
    public static boolean checkVerifyEnable(Context context) {
        return carrierToken != null;
    }

    /** Answers 6000 with the login token, or 6001 when there is no carrier gateway. */
    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener) {
        // The listener is called at once on the caller's thread, while the SDK answers later,
        // after its network call.
        if (carrierToken == null) {
            listener.onResult(6001, "fetch loginToken failed", null);
        } else {
            listener.onResult(6000, carrierToken, "CM");
        }
    }
}
