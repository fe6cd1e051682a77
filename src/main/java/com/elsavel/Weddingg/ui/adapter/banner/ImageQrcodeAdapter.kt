/*
 * Shows ready-made Bitmaps, one per banner page, each in an ImageView created in code that fills
 * the page.
 */
package com.elsavel.Weddingg.ui.adapter.banner

import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView

import com.elsavel.Weddingg.ui.viewholder.ImageViewHolder
import com.youth.banner.adapter.BannerAdapter

class ImageQrcodeAdapter(datas: List<Bitmap>) :
    BannerAdapter<Bitmap, ImageViewHolder>(datas) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // FIT_CENTER scales the whole bitmap into the page and keeps its aspect ratio, so no edge
        // of the image is cropped.
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        return ImageViewHolder(imageView)
    }

    override fun onBindView(holder: ImageViewHolder, data: Bitmap, position: Int, size: Int) {
        // The bitmap is shown as given. This adapter neither scales nor recycles it.
        holder.imageView!!.setImageBitmap(data)
    }
}
