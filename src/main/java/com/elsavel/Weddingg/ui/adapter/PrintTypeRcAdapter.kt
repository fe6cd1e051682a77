/*
 * Shows print categories as single-select tabs, each with a name and an indicator image.
 * selectedIndex starts at 0, so the first tab is highlighted, and every bind sets the selected
 * state of both views from it. A tap first moves the selection and redraws all rows, then passes
 * the tapped ShopHomeWorkClassification to the listener set through setOnItemClickListener.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.shop.ShopHomeWorkClassification

/**首页-打印分类*/
class PrintTypeRcAdapter(private val printTypeList: List<ShopHomeWorkClassification>) : RecyclerView.Adapter<PrintTypeRcAdapter.ViewHolder>() {

    private var selectedIndex = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.print_type_rc_item, parent, false)
        val viewHolder = ViewHolder(view)
        return viewHolder
    }

    override fun getItemCount(): Int = printTypeList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val printType = printTypeList[position]
        holder.name.text = printType.opusClassName

        holder.name.isSelected = selectedIndex == position
        holder.scrollbar.isSelected = selectedIndex == position

        holder.itemView.setOnClickListener {
            setSelectedIndex(position)
            mOnItemClickListener?.onItemClick(printType)
        }
    }

    private var mOnItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(printType: ShopHomeWorkClassification)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    /**
     * A full refresh rebinds both the old and the new selected rows. For example, moving from 0 to
     * 3 clears row 0 and highlights row 3. Callers can also use this to preselect a tab.
     */
    fun setSelectedIndex(position: Int) {
        selectedIndex = position
        notifyDataSetChanged()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name)
        val scrollbar: ImageView = view.findViewById(R.id.scrollbar)
    }
}
