/*
 * Pages through local drawable resource ids, one per page. Each page is a plain ImageView created
 * in code and sized to fill the page.
 */
package com.elsavel.Weddingg.ui.adapter.banner

import android.view.ViewGroup
import android.widget.ImageView

import com.elsavel.Weddingg.ui.viewholder.ImageViewHolder
import com.youth.banner.adapter.BannerAdapter

class ImageGuideAdapter(datas: List<Int>) :
    BannerAdapter<Int, ImageViewHolder>(datas) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return ImageViewHolder(imageView)
    }

    override fun onBindView(holder: ImageViewHolder, data: Int, position: Int, size: Int) {
        // Sets the resource id directly, with no image loader, so each data value must be a valid
        // drawable id.
        holder.imageView!!.setImageResource(data)
    }
}
