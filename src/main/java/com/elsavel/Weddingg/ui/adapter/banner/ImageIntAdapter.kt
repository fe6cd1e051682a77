/*
 * Pages through Int image data, inflating banner_image for each page and passing each value to
 * ImageLoadEngine rather than setting it on the view. The class is open, so subclasses can
 * override creation or binding.
 */
package com.elsavel.Weddingg.ui.adapter.banner

import android.view.ViewGroup
import android.widget.ImageView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.common.image.ImageLoadEngine
import com.elsavel.Weddingg.ui.viewholder.ImageHolder
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

open class ImageIntAdapter(datas: List<Int>) :
    BannerAdapter<Int, ImageHolder>(datas) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        // The cast needs the root of banner_image to be an ImageView.
        val imageView = BannerUtils.getView(parent, R.layout.banner_image) as ImageView
        return ImageHolder(imageView)
    }

    override fun onBindView(holder: ImageHolder, data: Int, position: Int, size: Int) {
        ImageLoadEngine.loadImage(data, holder.imageView)
    }
}
