/*
 * Shows drawable resource ids as pages built from insurance_banner_image, whose root must be an
 * ImageView for the cast in onCreateHolder. Binding sets each resource directly on the view,
 * without ImageLoadEngine.
 */
package com.elsavel.Weddingg.ui.adapter.banner

import android.view.ViewGroup
import android.widget.ImageView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.viewholder.ImageViewHolder
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class InsuranceImageAdapter(datas: List<Int>) :
    BannerAdapter<Int, ImageViewHolder>(datas) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val imageView = BannerUtils.getView(parent, R.layout.insurance_banner_image) as ImageView
        return ImageViewHolder(imageView)
    }

    override fun onBindView(holder: ImageViewHolder, data: Int, position: Int, size: Int) {
        holder.imageView!!.setImageResource(data)
    }
}
