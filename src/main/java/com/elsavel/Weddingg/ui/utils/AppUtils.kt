package com.elsavel.Weddingg.ui.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.View
import android.widget.TextView

/**
 * App-level helpers: package queries, the app-market page, image URLs and a few view styles.
 */
object AppUtils {

    /**
     * Image URLs from the server may be protocol-relative ("//host/a.png") or carry spaces; those
     * become "https://host/a.png" without spaces. Null becomes "".
     */
    @JvmStatic
    fun dealImageUrl(url: String?): String {
        // Null, empty and blank URLs all give "".
        if (url.isNullOrBlank()) return ""
        // Only spaces are encoded: " //img.host/a b.png " becomes "//img.host/a%20b.png"; other
        // characters pass unchanged.
        val trimmed = url.trim().replace(" ", "%20")
        return if (trimmed.startsWith("//")) "https:$trimmed" else trimmed
    }

    /** The installed version name of this app, "" when unknown. */
    @JvmStatic
    fun getVersionName(context: Context): String {
        return try {
            // versionName may be null, which also gives "".
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /** Whether the app packageName is installed. */
    @JvmStatic
    fun isInstalled(packageName: String, context: Context): Boolean {
        return try {
            // On Android 11 and later, packages not declared in the manifest's queries element
            // read as not installed.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /** Opens this app's page in an app market; without a market a toast says so. */
    @JvmStatic
    fun openApplicationMarket(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app handles market links.
            ToastUtil.newToast(context, "未找到应用市场")
        }
    }

    /** The packaging channel from the manifest meta-data "CHANNEL", or defaultChannel. */
    @JvmStatic
    fun getChannelName(context: Context, defaultChannel: String): String {
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            // toString lets a numeric value count: CHANNEL given as 123 is read as an Integer and
            // returned as "123". No meta-data gives defaultChannel.
            info.metaData?.get("CHANNEL")?.toString() ?: defaultChannel
        } catch (e: PackageManager.NameNotFoundException) {
            defaultChannel
        }
    }

    /**
     * Gives view a white background with corners of radius dp and a shadow of elevation dp.
     */
    @JvmStatic
    fun setShadowDrawable(view: View?, radius: Float, elevation: Float, context: Context?) {
        // A null view or context leaves everything unchanged.
        if (view == null || context == null) return
        val density = context.resources.displayMetrics.density
        view.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            // dp to px: 8 dp at density 3 gives 24 px.
            cornerRadius = radius * density
        }
        // Also in dp; the shadow follows the rounded background's outline.
        view.elevation = elevation * density
    }

    /** Shows a number in bold. */
    @JvmStatic
    fun setTextFont(value: Int, textView: TextView) {
        // Same as the text overload: 12 shows "12" in bold.
        setTextFont(value.toString(), textView)
    }

    /** Shows a number text in bold; null shows "0". */
    @JvmStatic
    fun setTextFont(value: String?, textView: TextView) {
        textView.typeface = Typeface.DEFAULT_BOLD
        textView.text = value ?: "0"
    }
}
