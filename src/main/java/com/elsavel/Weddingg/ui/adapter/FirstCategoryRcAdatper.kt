/*
 * Shows category names as rows with one row highlighted at a time. The highlighted index starts at
 * 0, so the first row is marked before any tap. A tap stores the new index, asks RecyclerView to
 * rebind every row so the old and new rows both update, and then tells the registered listener
 * which position was tapped.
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

class FirstCategoryRcAdatper(private val categoryList: List<String>) :
    RecyclerView.Adapter<FirstCategoryRcAdatper.ViewHolder>() {

    /**
     * Row compared against each position during binding. There is no range check, so an index
     * outside the list simply leaves every row unhighlighted.
     */
    private var selectedIndex = 0

    private var mOnItemClickListener: OnItemClickListener? = null

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val categoryBg: RelativeLayout = view.findViewById(R.id.categoryBg)
        val categoryName: TextView = view.findViewById(R.id.categoryName)
        val leftIcon: ImageView = view.findViewById(R.id.leftIcon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.first_category_rc_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val name = categoryList[position]
        holder.categoryName.text = name
        // The same comparison drives the selected state of the icon, the name and the background,
        // so all three switch together.
        holder.leftIcon.isSelected = selectedIndex == position
        holder.categoryName.isSelected = selectedIndex == position
        holder.categoryBg.isSelected = selectedIndex == position
        // The selection is stored before the listener runs, so the highlight moves even when no
        // listener is registered.
        holder.itemView.setOnClickListener {
            setSelectedIndex(position)
            mOnItemClickListener?.onItemClick(it, position)
        }
    }

    /**
     * A full rebind is used because the previously selected row must also be redrawn. A direct
     * call changes the highlight without notifying the click listener.
     */
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener){
        mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

}
