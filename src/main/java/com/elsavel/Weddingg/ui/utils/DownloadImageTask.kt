/*
 * Downloads an image off the main thread and shows it in the given ImageView as a small rounded
 * image. doInBackground opens the URL passed as the first argument, decodes it and masks it
 * through getRoundedCornerBitmap, which first scales it with resizeBitmap. onPostExecute then sets
 * the result on the view on the UI thread. Any exception is caught, so the view may receive null.
 */
package com.elsavel.Weddingg.ui.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.AsyncTask
import android.widget.ImageView

import java.net.URL

class DownloadImageTask(
    private var mView: ImageView
) : AsyncTask<String, Void, Bitmap>() {

    override fun doInBackground(vararg params: String): Bitmap? {
        var mBitmap: Bitmap? = null
        try {
            val inputStream = URL(params[0]).openStream()
            mBitmap = BitmapFactory.decodeStream(inputStream)

            mBitmap = getRoundedCornerBitmap(mBitmap)
        } catch (e: Exception) {
        }
        return mBitmap
    }

    override fun onPostExecute(result: Bitmap?) {
        mView.setImageBitmap(result)
    }

    private fun resizeBitmap(bitmap: Bitmap): Bitmap {
        val mRadius = 34
        val w = bitmap.width
        val h = bitmap.height
        val matrix = Matrix()
        // Each axis is scaled separately to reach 34 pixels; a 200-by-100 source gets factors 0.17
        // and 0.34, so the aspect ratio is not kept.
        matrix.setScale(mRadius / w.toFloat(), mRadius / h.toFloat(), mRadius.toFloat(), mRadius.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true)
    }

    private fun getRoundedCornerBitmap(bitmap: Bitmap): Bitmap {
        val mRadius = 34
        val output = Bitmap.createBitmap(mRadius, mRadius, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        paint.isDither = true
        paint.isFilterBitmap = true
        val rect = Rect(0, 0, mRadius, mRadius)
        paint.isAntiAlias = true
        // The mask must be drawn first; the radii of 100 exceed half the 34-pixel side, so the
        // shape comes out round.
        canvas.drawRoundRect(RectF(rect), 100f, 100f, paint)
        // SRC_IN keeps bitmap pixels only where the mask is already opaque.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(resizeBitmap(bitmap), rect, rect, paint)
        return output
    }

}
