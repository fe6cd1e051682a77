/*
 * Answers whether the app holds each listed runtime permission, checking them in order and
 * stopping at the first one refused.
 */
package com.elsavel.Weddingg.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks.
 */
public class PermissionUtils {

    /** True when every one of permissions is granted. */
    public static boolean checkPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        // Also reached with an empty permissions array, which counts as all granted.
        return true;
    }
}
