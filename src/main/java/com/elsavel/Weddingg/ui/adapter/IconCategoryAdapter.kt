/*
 * Shows combo categories as icon tiles, each sized to a quarter of the screen width. A tapped
 * tile's scId is passed to a listener, if one is set. Until setOnItemClickListener is called, taps
 * are ignored.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.ComboCategory
import com.facebook.drawee.view.SimpleDraweeView

class IconCategoryAdapter(val categoryList: List<ComboCategory>) :
    RecyclerView.Adapter<IconCategoryAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val categoryImage: SimpleDraweeView = view.findViewById(R.id.categoryImage)
        val categoryName: TextView = view.findViewById(R.id.categoryName)
    }

    private var mOnItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.shop_icon_category, parent, false)
        val holder = ViewHolder(view)
        // The width is fixed once, when the holder is created, so four tiles span the full display
        // width. For example, a 1080-pixel-wide display gives 270-pixel tiles, and integer
        // division drops any remainder.
        holder.itemView.layoutParams.width = parent.resources.displayMetrics.widthPixels / 4
        return holder
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categoryList[position]
        holder.categoryImage.setImageURI(category.icon)
        // The caption comes from the category's parentName field.
        holder.categoryName.text = category.parentName
        holder.itemView.setOnClickListener {
            // Only the scId leaves the adapter, so a listener that needs other fields of the
            // category has to look them up by that id.
            mOnItemClickListener?.onItemClick(category.scId)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(scId: String)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }
}
