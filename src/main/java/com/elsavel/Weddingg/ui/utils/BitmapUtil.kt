package com.elsavel.Weddingg.ui.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.widget.ImageView

/**
 * Bitmap helpers: the message icon with its unread dot, dp conversion and the QR poster.
 */
object BitmapUtil {

    /**
     * Shows the icon resId in imageView; while there are unread system messages ("systemCount" in
     * the "data" preferences, stored by HttpUtil.updateSystemCount) a red dot is drawn on its top
     * right corner. Callers set it again on resume so the dot follows the count.
     */
    @JvmStatic
    fun setBitmap(imageView: ImageView?, resId: Int) {
        if (imageView == null) return
        val context = imageView.context
        val unread = context.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("systemCount", 0)
        val icon = BitmapFactory.decodeResource(context.resources, resId)
        if (unread <= 0 || icon == null) {
            imageView.setImageResource(resId)
            return
        }
        val result = icon.copy(Bitmap.Config.ARGB_8888, true)
        val radius = result.width.coerceAtMost(result.height) / 6f
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }
        Canvas(result).drawCircle(result.width - radius, radius, radius, paint)
        imageView.setImageBitmap(result)
    }

    /** dp to pixels for this screen. */
    @JvmStatic
    fun dipToPixels(context: Context, dip: Int): Int {
        return (dip * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Draws thumbnail (the QR code) centred on a copy of background and returns it; a thumbnail
     * wider than the background is scaled down to half of its width.
     */
    @JvmStatic
    fun mergeThumbnailBitmap(background: Bitmap, thumbnail: Bitmap): Bitmap {
        val result = background.copy(Bitmap.Config.ARGB_8888, true)
        var qr = thumbnail
        if (qr.width > result.width || qr.height > result.height) {
            val side = result.width.coerceAtMost(result.height) / 2
            qr = Bitmap.createScaledBitmap(thumbnail, side, side, true)
        }
        val left = (result.width - qr.width) / 2f
        val top = (result.height - qr.height) / 2f
        Canvas(result).drawBitmap(qr, left, top, null)
        return result
    }
}
