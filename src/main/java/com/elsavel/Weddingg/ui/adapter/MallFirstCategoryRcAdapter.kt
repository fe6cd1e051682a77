/*
 * Shows first-level categories as icon-and-name cells and keeps exactly one of them highlighted.
 * The highlight comes from selectedIndex, which starts at 0, so the first cell is selected before
 * any tap. A tap moves the index, redraws every row and then hands the tapped ComboCategory to an
 * optional OnItemClickListener.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.ComboCategory
import com.facebook.drawee.view.SimpleDraweeView

/**
 *  描述：一级分类
 */
class MallFirstCategoryRcAdapter(val mallFirstCategoryList: List<ComboCategory>) :
        RecyclerView.Adapter<MallFirstCategoryRcAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: SimpleDraweeView = view.findViewById(R.id.image)
        val name: TextView = view.findViewById(R.id.name)
        val imageShade: ImageView = view.findViewById(R.id.imageShade)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.mall_first_category_rc_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = mallFirstCategoryList.size

    /**
     * All rows share this index; a row is drawn as selected when its position equals it, which
     * marks the image and name as selected and shows the shade.
     */
    private var selectedIndex:Int = 0
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mallFirstCategory = mallFirstCategoryList[position]
        holder.image.setImageURI(mallFirstCategory.icon)
        holder.name.text = mallFirstCategory.parentName
        holder.image.isSelected = selectedIndex == position
        holder.name.isSelected = selectedIndex == position
        holder.imageShade.visibility = if(selectedIndex == position) View.VISIBLE else View.INVISIBLE

        holder.itemView.setOnClickListener {
            setSelectedIndex(position)
            // No listener is required; without one, a tap only moves the highlight.
            if(mOnItemClickListener != null){
                mOnItemClickListener!!.onItemClick(it,mallFirstCategory)
            }
        }
    }

    private fun setSelectedIndex(position: Int){
        selectedIndex = position
        // The whole list is rebound so that the previously selected row also drops its highlight;
        // rebinding only the new row would leave two rows marked.
        notifyDataSetChanged()
    }

    private var mOnItemClickListener: OnItemClickListener? = null
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, mallFirstCategory: ComboCategory)
    }
}
