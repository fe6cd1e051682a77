/*
 * Shows hotel media as a list of images loaded straight from each item's url. Tapping an image
 * opens ImageViewerHelper over suImages, starting at the tapped position.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.shop.SysMedia
import com.draggable.library.extension.ImageViewerHelper
import com.facebook.drawee.view.SimpleDraweeView

/**
 * imageList decides how many rows there are, and suImages is what the viewer shows. The same
 * position indexes both, so they must be in the same order, and suImages must be at least as long
 * as imageList.
 */
class HotelImageRcAdapter(private val imageList:List<SysMedia>,private val suImages:List<ImageViewerHelper.ImageInfo>):RecyclerView.Adapter<HotelImageRcAdapter.ViewHolder>() {
    inner class ViewHolder(view: View):RecyclerView.ViewHolder(view) {
        val hotelImage: SimpleDraweeView = view.findViewById(R.id.hotelImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.hotel_image_rc_item,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val hotelImage = imageList[position]
        // The url string goes straight to the drawee view, without going through ImageLoadEngine.
        holder.hotelImage.setImageURI(hotelImage.url)
        holder.itemView.setOnClickListener {
            ImageViewerHelper.showImages(context, emptyList(),suImages,position,true)
        }


    }

    override fun getItemCount(): Int {
        return imageList.size
    }
}
