package com.elsavel.Weddingg.ui.utils

import android.content.Context

/**
 * dp / px conversion.
 */
object DensityUtils {

    @JvmStatic
    fun dp2pxConvertInt(context: Context, dp: Int): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
