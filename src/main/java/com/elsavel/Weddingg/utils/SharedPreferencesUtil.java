/*
 * Reads and writes int flags in one private preferences file, which prefs opens again on each
 * call.
 */
package com.elsavel.Weddingg.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small flags kept in the app's "config" preferences (e.g. "privacy", "location").
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "config";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void setInt(Context context, String key, int value) {
        // apply queues the disk write, so a getInt straight after still sees the new value from
        // memory.
        prefs(context).edit().putInt(key, value).apply();
    }
}
