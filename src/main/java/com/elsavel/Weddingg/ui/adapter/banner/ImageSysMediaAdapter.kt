/*
 * Shows SysAdvEvent entries as image pages. Each page uses the banner_image layout, and binding
 * loads the entry's url through ImageLoadEngine. Unlike ImageStringAdapter, it wraps the view in
 * an ImageViewHolder and passes an explicit size.
 */
package com.elsavel.Weddingg.ui.adapter.banner

import android.view.ViewGroup
import android.widget.ImageView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.home.SysAdvEvent
import com.elsavel.Weddingg.common.image.ImageLoadEngine
import com.elsavel.Weddingg.ui.viewholder.ImageViewHolder
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class ImageSysMediaAdapter(data: List<SysAdvEvent>) :
    BannerAdapter<SysAdvEvent, ImageViewHolder>(data) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val imageView = BannerUtils.getView(parent, R.layout.banner_image) as ImageView
        return ImageViewHolder(imageView)
    }

    override fun onBindView(holder: ImageViewHolder, data: SysAdvEvent, position: Int, size: Int) {
        val url = data.url
        val imageView = holder.imageView
        // Every entry gets the same fixed width and height of 500, whatever the actual size of the
        // page.
        ImageLoadEngine.loadImage(
            url, imageView, width = 500, height = 500,
        )

    }

}
