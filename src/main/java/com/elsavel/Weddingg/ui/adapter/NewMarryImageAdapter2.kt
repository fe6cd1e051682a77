/*
 * Shows a media list as at most three square thumbnails in a RecyclerView, and marks the third
 * cell with a shade image and a "+N" count when more images exist. Each bind builds a viewer list
 * from the whole media list. Tapping any cell opens ImageViewerHelper at that cell's index, so
 * images beyond the third can be reached only inside the viewer. Cell size is fixed once per
 * created holder, from the screen width.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.shop.SysMedia
import com.elsavel.Weddingg.common.image.ImageLoadEngine
import com.elsavel.Weddingg.utils.DpOrSp2PxUtil
import com.draggable.library.extension.ImageViewerHelper
import com.draggable.library.extension.ImageViewerHelper.ImageInfo

class NewMarryImageAdapter2(private val imageList:ArrayList<SysMedia>):RecyclerView.Adapter<NewMarryImageAdapter2.ViewHolder>() {

    inner class ViewHolder(view: View):RecyclerView.ViewHolder(view) {
        val mainImage = view.findViewById<ImageView>(R.id.mainImage)
        val imageShade = view.findViewById<ImageView>(R.id.imageShade)
        val imageNum = view.findViewById<TextView>(R.id.imageNum)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.marry_image_rc_item,parent,false)
        val viewHolder = ViewHolder(view)

        //每项为正方形，边长为屏宽减去36dp后的三分之一
        val factScreenWidth: Int = parent.resources.displayMetrics.widthPixels
        // Integer division drops any remainder: a 1080 px screen with 36 dp = 108 px gives (1080 -
        // 108) / 3 = 324 px per side.
        val i = (factScreenWidth - DpOrSp2PxUtil.dp2Pix(parent.context, 36f)) / 3
        viewHolder.itemView.layoutParams.width = i
        viewHolder.itemView.layoutParams.height = i



        return viewHolder
    }

    override fun getItemCount(): Int {
        // Positions past 2 are never bound, so later list entries only appear through the viewer.
        if (imageList.size>3){
            return 3
        }
        return imageList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val sysMedia = imageList[position]
        // Rebuilt on every bind from all entries, not just the three visible ones.
        val tempList = ArrayList<ImageInfo>()
        imageList.forEach {allMedia->
            tempList.add(ImageInfo(allMedia.url))
        }
        ImageLoadEngine.loadImage(sysMedia.url,holder.mainImage, R.mipmap.default_loading,8f,300,300)
        ImageLoadEngine.loadImage(R.mipmap.test9,holder.imageShade, R.mipmap.test9,8f)
        // Only the third cell gets the shade, and only when there are more than three images.
        if (position == 2 && imageList.size>3) holder.imageShade.visibility = View.VISIBLE else holder.imageShade.visibility = View.GONE
        // The text is set even when it is hidden: 5 images gives "+2", while 2 images would give
        // "-1" but the next line hides it.
        holder.imageNum.text = "+"+(imageList.size-3).toString()
        holder.imageNum.visibility = if (imageList.size >= 4 && position == 2) View.VISIBLE else View.GONE

        holder.itemView.setOnClickListener{
            with(holder.itemView.context) {
                // With 7 images, tapping the third cell opens the viewer at index 2, not at a
                // hidden image.
                ImageViewerHelper.showImages(this, emptyList(), tempList, position,true)
            }
        }
    }
}
