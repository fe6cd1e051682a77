/*
 * A Glide transformation that rounds bitmap corners with a fixed radius in pixels. equals,
 * hashCode and the disk cache key all depend only on that radius, so loads with equal radii share
 * cached results.
 */
package com.elsavel.Weddingg.common.image

import android.content.res.Resources
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Rounds the corners of a loaded bitmap; the radius is given in dp.
 */
class GlideRoundTransform(dp: Int) : BitmapTransformation() {

    /**
     * Converts dp to pixels, with the +0.5f rounding before truncation. For example, 8 dp at
     * density 3.0 gives 24.5, which truncates to 24.
     */
    private val radius: Int = (Resources.getSystem().displayMetrics.density * dp + 0.5f).toInt()

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return TransformationUtils.roundedCorners(pool, toTransform, radius)
    }

    override fun equals(other: Any?): Boolean = other is GlideRoundTransform && other.radius == radius

    override fun hashCode(): Int = ID.hashCode() * 31 + radius

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Charsets.UTF_8))
        // The radius is appended as four big-endian bytes after the ID, so two different radii
        // never produce the same key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array())
    }

    companion object {
        private const val ID = "com.elsavel.Weddingg.common.image.GlideRoundTransform"
    }
}
