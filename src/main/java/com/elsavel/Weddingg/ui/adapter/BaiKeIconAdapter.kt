/*
 * Shows encyclopedia category icons as cells a fifth of the screen wide, each showing an icon and
 * a name. Tapping a cell navigates through ARouter to the "/encyclopedia/level" route, passing the
 * category's scId and name.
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
import com.elsavel.Weddingg.ui.encyclopedia.QueryWedIndexEntity
import com.alibaba.android.arouter.launcher.ARouter

class BaiKeIconAdapter(
    val itemList: List<QueryWedIndexEntity.DataBean.ClassesBean>
) : RecyclerView.Adapter<BaiKeIconAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val categoryImage: ImageView = view.findViewById(R.id.categoryImage)
        val categoryName: TextView = view.findViewById(R.id.categoryName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.baike_icon_item, parent, false)
        val vh = ViewHolder(view)
        // Five cells fill the full screen width, so a 1080 px wide screen gives 1080 / 5 = 216 px
        // per cell.
        vh.itemView.layoutParams.width = ((parent.resources.displayMetrics.widthPixels) / 5)
        return vh
    }

    override fun getItemCount() = itemList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = itemList[position]
        holder.categoryName.text = info.parentName
        ImageLoadEngine.loadImage(info.icon, holder.categoryImage)
        holder.itemView.setOnClickListener {
            // The route receives the category id as "scId" and its display name as "name".
            ARouter.getInstance().build("/encyclopedia/level")
                .withString("scId", info.scId)
                .withString("name", info.parentName)
                .navigation()
        }
    }
}
