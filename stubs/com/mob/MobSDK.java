// Stand-in for MobSDK (Mob's ShareSDK core), shipped through Mob's own Gradle plugin and repository,
// not Maven Central. It only records that the privacy policy was granted and that init ran; sharing
// itself cannot work here (see cn.sharesdk.framework.Platform).
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;
    private static boolean policyGranted;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }
}
