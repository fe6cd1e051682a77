/*
 * Shows seating tables, each with its name and, when the table has seated guests, a LabelsView
 * listing the guest names.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.tool.ToolTable
import com.donkingliang.labels.LabelsView

class TablePreviewRcAdapter(private val tableList: ArrayList<ToolTable>) :
    RecyclerView.Adapter<TablePreviewRcAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.table_preview_rc_item, parent, false))
    }

    override fun getItemCount() = tableList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder.itemView){
            tableList[position].run {
                holder.tableName.text = seatsName
                // Both branches set visibility, so a recycled row that showed guests is hidden
                // again for a table whose userSeatList is null or empty.
                if(userSeatList.isNullOrEmpty()){
                    holder.guestBox.visibility = View.GONE
                }else{
                    holder.guestBox.visibility = View.VISIBLE
                    val label = ArrayList<String>()
                    userSeatList.forEach {
                        label.add(it.name)
                    }
                    // Labels are rebuilt from the names on each bind; for example, two seats named
                    // A and B give the labels [A, B].
                    holder.guestBox.labels = label
                }
            }
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tableName: TextView = view.findViewById(R.id.tableName)
        val guestBox: LabelsView = view.findViewById(R.id.guestBox)
    }

    /**
     * Replaces the contents of the same ArrayList that was given to the constructor, so the
     * caller's list changes too. It then redraws every row.
     */
    fun setData(itemList: List<ToolTable>) {
        tableList.clear()
        tableList.addAll(itemList)

        notifyDataSetChanged()
    }
}
