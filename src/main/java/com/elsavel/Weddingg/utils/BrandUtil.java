package com.elsavel.Weddingg.utils;

import android.os.Build;

/**
 * The phone maker, from Build.MANUFACTURER / Build.BRAND (Honor counts as Huawei).
 */
public class BrandUtil {

    public static boolean isBrandHuawei() {
        return is("huawei") || is("honor");
    }

    public static boolean isBrandVivo() {
        return is("vivo");
    }

    private static boolean is(String brand) {
        // Compared against the literal, so a null Build field gives false. A match on either field
        // counts.
        return brand.equalsIgnoreCase(Build.MANUFACTURER) || brand.equalsIgnoreCase(Build.BRAND);
    }
}
