/*
 * Shows up to three square thumbnails for an image list. When there are more than three, the third
 * cell is covered by a shade and a "+N" count of the hidden images. Tapping any cell opens a
 * viewer over the whole list, starting at the tapped image.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.common.image.ImageLoadEngine
import com.elsavel.Weddingg.utils.DpOrSp2PxUtil
import com.draggable.library.extension.ImageViewerHelper

class NewMarryImageAdapter(private val imageList: ArrayList<String>) :
    RecyclerView.Adapter<NewMarryImageAdapter.ViewHolder>() {
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mainImage: ImageView = view.findViewById(R.id.mainImage)
        val imageShade: ImageView = view.findViewById(R.id.imageShade)
        val imageNum: TextView = view.findViewById(R.id.imageNum)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.marry_image_rc_item, parent, false)
        val holder = ViewHolder(view)
        val screenWidth = parent.resources.displayMetrics.widthPixels
        // Three cells share the screen width minus a 36dp allowance. On a 1080 px screen where
        // dp2Pix returns 108, each cell is (1080 - 108) / 3 = 324 px square.
        val itemWidth = (screenWidth - DpOrSp2PxUtil.dp2Pix(parent.context, 36f)) / 3
        holder.itemView.layoutParams.width = itemWidth
        holder.itemView.layoutParams.height = itemWidth
        return holder
    }

    /**
     * Caps the row at three cells, and fewer images give fewer cells.
     */
    override fun getItemCount() = if (imageList.size > 3) 3 else imageList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = imageList[position]

        // The viewer list holds every image, not only the visible three, so the hidden ones can be
        // browsed too.
        val tempList = ArrayList<ImageViewerHelper.ImageInfo>()
        imageList.forEach {
            tempList.add(ImageViewerHelper.ImageInfo(it))
        }

        ImageLoadEngine.loadImage(item, holder.mainImage, R.mipmap.default_loading,
            8f, 300, 300)
        ImageLoadEngine.loadImage(R.mipmap.test9, holder.imageShade, R.mipmap.test9, 8f)
        holder.imageShade.visibility = if (position == 2 && imageList.size > 3)  View.VISIBLE else View.GONE
        // With five images the text reads "+2". It is set on every cell but shown only on the
        // third, and only when there are at least four images.
        holder.imageNum.text = "+" +(imageList.size - 3).toString()
        holder.imageNum.visibility = if (imageList.size >= 4 && position == 2)  View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            ImageViewerHelper.showImages(
                holder.itemView.context,
                emptyList(),
                tempList,
                position,
                true
            )
        }
    }

}
