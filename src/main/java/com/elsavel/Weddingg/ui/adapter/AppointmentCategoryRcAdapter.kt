/*
 * Shows category names as selectable labels with at most one selected. Tapping a label toggles the
 * selection, and the result goes to the listener as a category id and index. The selection lives
 * in selectedIndex, which setSelectedIndex changes. setSelectedIndex then rebinds every row so the
 * label states match.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.ComboCategory

class AppointmentCategoryRcAdapter(
    val categoryList: List<ComboCategory>
) : RecyclerView.Adapter<AppointmentCategoryRcAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(classId: String, position: Int)
    }

    private var mOnItemClickListener: OnItemClickListener? = null
    /**
     * -1 means nothing is selected. It is internal, so other code in the module can read or set it
     * directly, but setting it that way skips the rebind.
     */
    internal var selectedIndex = -1

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val categoryName: TextView = view.findViewById(R.id.categoryName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.appointment_category_rc_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = categoryList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categoryList[position]
        holder.categoryName.text = category.parentName
        // Only the label's selected state changes, so how a selected label looks depends on its
        // layout resources.
        holder.categoryName.isSelected = selectedIndex == position
        holder.itemView.setOnClickListener {
            // Tapping the selected item again clears the selection
            setSelectedIndex(if (selectedIndex == position) -1 else position)
            if (mOnItemClickListener != null) {
                // The listener gets the new state: with index 2 selected, tapping row 2 clears it
                // and reports ("", -1), while tapping row 4 reports (scId of row 4, 4).
                mOnItemClickListener!!.onItemClick(if (selectedIndex < 0) "" else category.scId, selectedIndex)
            }
        }
    }

    fun setSelectedIndex(position: Int) {
        selectedIndex = position
        // A full refresh is needed because both the old and the new row change state.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }
}
