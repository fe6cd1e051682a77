// Stand-in for the "ToStart" helper library (com.ph.tostart), with no public artifact: opens an
// app's page in an app market.
package com.ph.tostart.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

public class MarketUtils {

    /**
     * Opens market://details?id=appPkg, in the market app marketPkg when it is not empty, else
     * in any market. Nothing happens when no market is installed.
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        if (TextUtils.isEmpty(appPkg)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        if (!TextUtils.isEmpty(marketPkg)) intent.setPackage(marketPkg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("MarketUtils", "no market for " + appPkg, e);
        }
    }
}
