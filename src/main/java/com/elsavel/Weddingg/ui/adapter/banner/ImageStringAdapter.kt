/*
 * Works like ImageIntAdapter but takes String image sources. Each page inflates banner_image, and
 * each string goes to ImageLoadEngine.loadImage. The class is open, so subclasses can override
 * creation or binding.
 */
package com.elsavel.Weddingg.ui.adapter.banner

import android.view.ViewGroup
import android.widget.ImageView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.common.image.ImageLoadEngine
import com.elsavel.Weddingg.ui.viewholder.ImageHolder
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

open class ImageStringAdapter(datas: List<String>) :
    BannerAdapter<String, ImageHolder>(datas) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        // Throws ClassCastException if the root of banner_image is not an ImageView.
        val imageView = BannerUtils.getView(parent, R.layout.banner_image) as ImageView
        return ImageHolder(imageView)
    }

    override fun onBindView(holder: ImageHolder, data: String, position: Int, size: Int) {
        ImageLoadEngine.loadImage(data, holder.imageView)
    }
}
