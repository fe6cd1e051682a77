/*
 * Shows main categories, each row pairing an image from a drawable resource id with a name, bound
 * from the list given to the constructor.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.MainCategory

class MainCategoryAdapter(val mainCategoryList: List<MainCategory>) : RecyclerView.Adapter<MainCategoryAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val categoryImage = view.findViewById<ImageView>(R.id.categoryImage)
        val categoryName = view.findViewById<TextView>(R.id.categoryName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
                R.layout.main_category_item,
                parent, false)
        val holder = ViewHolder(view)

        // The listener is attached once per created holder and reads adapterPosition at click
        // time, so it matches whatever row the reused holder currently shows.
        holder.itemView.setOnClickListener {
            val position = holder.adapterPosition
            val category = mainCategoryList[position]
        }
        return holder
    }

    override fun getItemCount() = mainCategoryList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mainCategory = mainCategoryList[position]
        // categoryImage holds a resource id, so the image comes from setImageResource rather than
        // from a URL.
        holder.categoryImage.setImageResource(mainCategory.categoryImage)
        holder.categoryName.text = mainCategory.categoryName
    }
}
