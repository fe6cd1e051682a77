package com.elsavel.Weddingg.ui.encyclopedia;

import android.content.Context;

/**
 * Selection state shared by the encyclopedia screens and their category dialog: s / m the chosen
 * second-level tab (dialog highlight / tab to restore), s2 / m2 the same for the third level
 * (-1: none). Plus dp to px.
 */
public class Util {
    public static int s = 0;
    public static int m = 0;
    /**
     * -1 means no third-level tab is chosen. These are static, so the choice outlives every screen
     * until reset.
     */
    public static int s2 = -1;
    public static int m2 = 0;

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, cast to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
