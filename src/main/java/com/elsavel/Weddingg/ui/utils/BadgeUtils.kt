package com.elsavel.Weddingg.ui.utils

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.elsavel.Weddingg.utils.BrandUtil

/**
 * The unread count on the launcher icon.
 */
object BadgeUtils {

    private const val HUAWEI_BADGE_URI = "content://com.huawei.android.launcher.settings/badge/"

    /**
     * Sets the launcher icon badge to count on Huawei / Honor launchers (0 clears it); other
     * launchers are left alone.
     */
    @JvmStatic
    fun setHuaweiBadge(count: Int, context: Context) {
        // Only on Huawei / Honor devices; no other launcher is touched.
        if (!BrandUtil.isBrandHuawei()) return
        // Without a launch activity there is no icon to badge.
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component ?: return
        val extras = Bundle().apply {
            putString("package", context.packageName)
            putString("class", launcher.className)
            // Negative counts go as 0, which clears the badge.
            putInt("badgenumber", count.coerceAtLeast(0))
        }
        try {
            // Launchers without this provider throw; the error is only logged, so a failed badge
            // never stops the caller.
            context.contentResolver.call(Uri.parse(HUAWEI_BADGE_URI), "change_badge", null, extras)
        } catch (e: Exception) {
            Log.w("BadgeUtils", "setHuaweiBadge: launcher has no badge provider", e)
        }
    }
}
