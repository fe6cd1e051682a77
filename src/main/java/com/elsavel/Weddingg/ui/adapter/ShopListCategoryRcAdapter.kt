/*
 * Shows each ComboCategory's parentName in a single-select list, highlighting one row through the
 * view's selected state. selectedIndex starts at 0, so the first row is highlighted before any
 * tap. Because it is private, the choice stays inside the adapter.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.ComboCategory

class ShopListCategoryRcAdapter(val comboCategoryList: List<ComboCategory>) : RecyclerView.Adapter<ShopListCategoryRcAdapter.ViewHolder>() {

    private var selectedIndex = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.shop_list_category_rc_item, parent, false))
    }

    override fun getItemCount(): Int = comboCategoryList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val comboCategory = comboCategoryList[position]
        holder.name.text = comboCategory.parentName
        holder.name.isSelected = selectedIndex == position

        holder.itemView.setOnClickListener {
            setSelectedIndex(position)
        }
    }

    private fun setSelectedIndex(position: Int) {
        this.selectedIndex = position
        // notifyDataSetChanged rebinds every row, so the previously selected row has its
        // isSelected cleared in the same pass that sets the new one.
        notifyDataSetChanged()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name)
    }

}
