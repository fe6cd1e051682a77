/*
 * Shows a list of strings where exactly one row is marked selected through the TextView's selected
 * state. Tapping a row stores its position and rebinds every row, so the old highlight clears and
 * the new one appears.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R

class DropMenuRcAdapter(val itemList: List<String>) : RecyclerView.Adapter<DropMenuRcAdapter.ViewHolder>() {

    /**
     * Starts at 0, so the first row is highlighted before any tap. A value outside the list
     * highlights nothing.
     */
    private var selectedIndex = 0
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DropMenuRcAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.drop_menu_one_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: DropMenuRcAdapter.ViewHolder, position: Int) {
        val context = holder.itemView.context
        holder.name.text = itemList[position]
        holder.name.isSelected = selectedIndex == position
        // The position captured here stays correct because every selection change rebinds all rows
        // with fresh listeners.
        holder.itemView.setOnClickListener {
            setSelectedIndex(position)
        }
    }

    /**
     * Public, so callers can preset the selection. notifyDataSetChanged is needed because both the
     * old and the new row change.
     */
    fun setSelectedIndex(position: Int) {
        this.selectedIndex = position
        this.notifyDataSetChanged()
    }
}
