/*
 * Shows up to three images for a comment. When there are more, the third cell gets a shade overlay
 * and a "+N" label counting the images that don't fit.
 */
package com.elsavel.Weddingg.ui.adapter

import com.elsavel.Weddingg.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 评论图片，最多显示3张
 */
class MarryImageAdapter(layoutId:Int,data:ArrayList<String>? = null) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutId, data) {
    override fun getItemCount(): Int {
        // Caps the cell count at three. For example, 5 URLs give 3 cells.
        return if (data.size>3) 3 else data.size
    }
    override fun convert(holder: BaseViewHolder, item: String) {
        val adapterPosition = holder.adapterPosition
        val imageView = holder.getView<SimpleDraweeView>(R.id.image)
        val imageShade = holder.getView<SimpleDraweeView>(R.id.imageShade)
        imageView.setImageURI(item)
        // Position 2 is the third and last visible cell, which is the only one that shows the
        // shade.
        if (adapterPosition == 2) {
            holder.setGone(R.id.imageShade, false)
            imageShade.setImageURI("res://mipmap/2131624433")
        } else holder.setGone(R.id.imageShade, true)

        // The label is hidden when there are fewer than 4 images. With 5 images it reads "+2".
        holder.setGone(R.id.imageNum, data.size < 4)
            .setText(R.id.imageNum, "+${data.size - 3}")
    }

}
