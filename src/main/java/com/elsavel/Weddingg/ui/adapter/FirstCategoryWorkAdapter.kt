/*
 * Binds work entries into rows with a square image loaded from a URI, the work name, a shop image
 * taken from a resource id, and the shop name. The click listener is attached once per holder when
 * it is created, not on each bind. It resolves the item from the holder's current adapter position
 * at click time.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.FirstCategoryWork
import com.facebook.drawee.view.SimpleDraweeView

class FirstCategoryWorkAdapter(
    val firstCategoryWorkList: List<FirstCategoryWork>
) : RecyclerView.Adapter<FirstCategoryWorkAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val workImage: SimpleDraweeView = view.findViewById(R.id.workImage)
        val workName: TextView = view.findViewById(R.id.workName)
        val shopImage: ImageView = view.findViewById(R.id.shopImage)
        val shopName: TextView = view.findViewById(R.id.shopName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.first_category_work, parent, false)
        val holder = ViewHolder(view)
        // This is set once per created holder. Reading adapterPosition at click time means the
        // item follows the holder as it is recycled to other positions.
        holder.itemView.setOnClickListener {
            val item = firstCategoryWorkList[holder.adapterPosition]
            Toast.makeText(context, "测试", Toast.LENGTH_SHORT).show()
        }
        return holder
    }

    override fun getItemCount() = firstCategoryWorkList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = firstCategoryWorkList[position]
        holder.workImage.setImageURI(item.workImage)
        // A ratio of 1.0 makes the image height equal its width.
        holder.workImage.setAspectRatio(1.0F)
        holder.workName.text = item.workName
        // shopImage is used as a drawable resource id, not as a URL.
        holder.shopImage.setImageResource(item.shopImage)
        holder.shopName.text = item.shopName
    }

}
