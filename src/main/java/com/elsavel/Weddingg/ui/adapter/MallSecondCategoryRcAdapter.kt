/*
 * Shows a list of ComboCategory rows, each labelled with its parentName, and highlights the row
 * whose position equals selectedIndex by setting the selected state on its icon, label and
 * background. Tapping a row moves the selection, which redraws every row, and then passes the view
 * and category to the listener set through setOnItemClickListener. With no listener set, a tap
 * only moves the highlight. The selection starts on the first row.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.ComboCategory

class MallSecondCategoryRcAdapter(private val mallSecondCategoryList: List<ComboCategory>) :
    RecyclerView.Adapter<MallSecondCategoryRcAdapter.ViewHolder>() {

    /**
     * "点亮"选中的ITEM
     */
    var selectedIndex: Int = 0
        set(value) {
            field = value
            // Every row is rebound so that both the old and the new highlighted rows update;
            // setting the same index again still redraws the whole list.
            notifyDataSetChanged()
        }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val categoryName: TextView = view.findViewById(R.id.categoryName)
        val leftIcon: ImageView = view.findViewById(R.id.leftIcon)
        val categoryBg: RelativeLayout = view.findViewById(R.id.categoryBg)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val view =
            LayoutInflater.from(context).inflate(R.layout.first_category_rc_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = mallSecondCategoryList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = mallSecondCategoryList[position]
        holder.categoryName.text = category.parentName
        holder.leftIcon.isSelected = selectedIndex == position
        holder.categoryName.isSelected = selectedIndex == position
        holder.categoryBg.isSelected = selectedIndex == position
        holder.itemView.setOnClickListener {
            // The selection changes before the listener runs, so a listener that reads
            // selectedIndex sees the tapped row.
            selectedIndex = position
            mOnItemClickListener?.onItemClick(it, category)
        }
    }

    private var mOnItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(view: View, category: ComboCategory)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }
}
