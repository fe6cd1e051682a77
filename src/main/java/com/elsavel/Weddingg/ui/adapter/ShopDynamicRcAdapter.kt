/*
 * Shows a shop's dynamic posts, each with a title, a creation time and a nine-photo grid. Tapping
 * the row opens the post detail through WayToDynamicDetailOnClickListener. Tapping a grid photo
 * opens ImageViewerHelper at that photo's index.
 */
package com.elsavel.Weddingg.ui.adapter

import android.widget.TextView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.shop.ShopDynamic
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToDynamicDetailOnClickListener
import com.draggable.library.extension.ImageViewerHelper

/**
 * 店铺动态列表
 */
class ShopDynamicRcAdapter(private val shopDynamicList: List<ShopDynamic>) :
    RecyclerView.Adapter<ShopDynamicRcAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.shop_dynamic_rc_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return shopDynamicList.size
    }

    /**
     * Everything is set on every bind, including the click listener, so recycled holders never
     * keep values from an earlier row.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val dynamic = shopDynamicList[position]
        holder.itemView.setOnClickListener(
            WayToDynamicDetailOnClickListener(
                context,
                dynamic.sdyId,
                dynamic.sdySellerId
            )
        )
        holder.comment.text = dynamic.sdyTitle
        // Filled from the same filtered media as the grid data, so a tapped grid index points at
        // the same image in the preview list.
        val previewData = mutableListOf<ImageViewerHelper.ImageInfo>()
        if (dynamic.imageUrls != null) {
            val data = ArrayList<String?>()
            for (media in dynamic.imageUrls) {
                // Only "dtimg" media reach the grid; entries of other types are skipped in both
                // lists.
                if (media.type == "dtimg") {
                    data.add(media.url)
                    previewData.add(ImageViewerHelper.ImageInfo(imageUrl = media.url))
                }
            }
            holder.photoList.setData(data)
            // Both callbacks do the same thing: open the viewer on previewData at the tapped
            // position.
            holder.photoList.setDelegate(object : BGANinePhotoLayout.Delegate {
                override fun onClickNinePhotoItem(
                    ninePhotoLayout: BGANinePhotoLayout?,
                    view: View?,
                    position: Int,
                    model: String?,
                    models: MutableList<String>?
                ) {
                    ImageViewerHelper.showImages(
                        context,
                        listOf(),
                        previewData,
                        position,
                        scaleAnimation = true
                    );
                }

                override fun onClickExpand(
                    ninePhotoLayout: BGANinePhotoLayout?,
                    view: View?,
                    position: Int,
                    model: String?,
                    models: MutableList<String>?
                ) {
                    ImageViewerHelper.showImages(
                        context,
                        listOf(),
                        previewData,
                        position,
                        scaleAnimation = true
                    );
                }

            })
        } else {
            // Resets the grid and drops the delegate, so a recycled holder shows no photos and no
            // tap handler from its previous row.
            holder.photoList.setData(ArrayList<String?>())
            holder.photoList.setDelegate(null)
        }
        // sdyCreateTime is shown as given, with no formatting.
        holder.time.text = dynamic.sdyCreateTime
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val comment: TextView = view.findViewById(R.id.comment)
        val photoList: BGANinePhotoLayout = view.findViewById(R.id.photoList)
        val time: TextView = view.findViewById(R.id.time)
    }
}
