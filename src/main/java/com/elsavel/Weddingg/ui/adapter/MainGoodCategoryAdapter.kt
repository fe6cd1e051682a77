/*
 * Shows combo categories by parentName and marks one selected entry with bold text, a visible bg
 * image and the selected state. selectedIndex starts at 0, so the first entry is selected before
 * any click. A click moves the selection and redraws every row, then passes the clicked
 * ComboCategory to the listener if one is set.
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

class MainGoodCategoryAdapter(private val mainGoodCategoryList: List<ComboCategory>) :
        RecyclerView.Adapter<MainGoodCategoryAdapter.ViewHolder>() {
    /**
     * Index into mainGoodCategoryList of the highlighted row; 0 highlights the first entry at
     * start.
     */
    private var selectedIndex = 0
    private var mOnItemClickListener: OnItemClickListener? = null

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val category = view.findViewById<TextView>(R.id.category)
        val bg = view.findViewById<ImageView>(R.id.bg)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.main_good_category, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = mainGoodCategoryList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mainGoodCategory = mainGoodCategoryList[position]
        holder.category.text = mainGoodCategory.parentName
        // Sets the view's selected state so state-based resources on it can follow the current
        // choice.
        holder.category.isSelected = position == selectedIndex
        if (position == selectedIndex) {
            holder.category.paint.isFakeBoldText = true
            holder.bg.visibility = View.VISIBLE
        } else {
            holder.category.paint.isFakeBoldText = false
            // INVISIBLE rather than GONE keeps the bg's space, so a row keeps the same size
            // whether or not it is selected.
            holder.bg.visibility = View.INVISIBLE
        }
        holder.itemView.setOnClickListener {
            // The selection moves to the position captured at this bind before the listener is
            // told.
            setSelectedIndex(position)
            mOnItemClickListener?.onItemClick(mainGoodCategory)
        }
    }

    private fun setSelectedIndex(position: Int) {
        this.selectedIndex = position
        // notifyDataSetChanged rebinds every row, which both clears the old highlight and draws
        // the new one. Notifying only the clicked item would leave the previous row bold.
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClick(mainGoodCategory: ComboCategory)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }
}
