package com.elsavel.Weddingg.utils;

import android.content.Context;

/**
 * Screen measures.
 */
public class CommonUtils {

    /** The screen width in pixels. */
    public static int getScreenWidth(Context context) {
        // Follows the current orientation, so it changes on rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
