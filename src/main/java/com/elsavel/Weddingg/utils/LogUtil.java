/*
 * Writes error-level log lines, with a null message written as the text "null".
 */
package com.elsavel.Weddingg.utils;

import android.util.Log;

/**
 * Logcat output.
 */
public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
    }
}
