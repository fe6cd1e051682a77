/*
 * Lays out event icons as fixed-width cells, each showing an image and a name. Tapping a cell
 * first records a browse through HttpUtil and then lets GetIntentUtil handle the event's click and
 * seller ids.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.home.SysAdvEvent
import com.elsavel.Weddingg.common.image.ImageLoadEngine
import com.elsavel.Weddingg.enumUtil.IndexTypeEnum
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.HttpUtil

class AllCategoryAdapter(private val eventList: List<SysAdvEvent>) :
    RecyclerView.Adapter<AllCategoryAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val categoryImage: ImageView = view.findViewById(R.id.categoryImage)
        val categoryName: TextView = view.findViewById(R.id.categoryName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.all_category_item, parent, false)
        val vh = ViewHolder(view)
        // Five cells share the screen width less 48 px, so a 1080 px wide screen gives (1080 - 48)
        // / 5 = 206 px per cell.
        vh.itemView.layoutParams.width = ((parent.resources.displayMetrics.widthPixels - 48) / 5)
        return vh
    }

    override fun getItemCount() = eventList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val event = eventList[position]
        ImageLoadEngine.loadImage(event.url, holder.categoryImage)
        holder.categoryName.text = event.iconName
        holder.itemView.setOnClickListener {
            // The browse is recorded under IndexTypeEnum.Type3's code before the event's ids are
            // handed to GetIntentUtil.
            HttpUtil.insertBrowse(IndexTypeEnum.Type3.code)
            GetIntentUtil.getIntent(event.eventClickId, event.eventSellerId, "")
        }
    }
}
