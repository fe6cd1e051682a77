/*
 * Converts between dp or sp units and pixels, using the display metrics of a given context or of
 * App.instance(). The ConvertInt variants truncate the result, while px2dip and dp2Pix add 0.5
 * before truncating so that they round.
 */
package com.elsavel.Weddingg.utils

import android.content.Context
import android.util.TypedValue

import com.elsavel.Weddingg.App

object DpOrSp2PxUtil {

    fun dp2pxConvertInt(context: Context, dpValue: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.resources.displayMetrics).toInt()

    fun sp2pxConvertInt(context: Context, spValue: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.resources.displayMetrics).toInt()

    fun dp2px(context: Context, dpValue: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.resources.displayMetrics)

    fun sp2px(context: Context, spValue: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.resources.displayMetrics)

    /**
     * Rounds to the nearest dp for positive input: 75 px at density 2.0 gives 37.5 + 0.5 = 38.
     */
    fun px2dip(context: Context, pxValue: Int): Int {
        val scale = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }


    /**
     * If reading the metrics throws, the dp value is returned unscaled and truncated.
     */
    fun dp2Pix(context: Context, dp: Float): Int {
        return (try {
            context.resources.displayMetrics.density * dp + 0.5f
        } catch (e: Exception) { dp }).toInt()
    }


    fun dp2Pix(dp: Float): Int {
        return (try {
            App.instance().resources.displayMetrics.density * dp + 0.5f
        } catch (e: Exception) { dp }).toInt()
    }
}
