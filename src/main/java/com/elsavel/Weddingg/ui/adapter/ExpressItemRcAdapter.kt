/*
 * Shows shipment tracking entries as a fixed, read-only list. Each row takes the status text and
 * the time text of one ExpressItem. The adapter keeps no state of its own and sets no listeners,
 * so the row count and contents always come straight from the list given at construction.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.mine.ExpressItem

class ExpressItemRcAdapter(private val expressItemList: List<ExpressItem>)
    : RecyclerView.Adapter<ExpressItemRcAdapter.ViewHolder>() {
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val status: TextView = view.findViewById(R.id.status)
        val time: TextView = view.findViewById(R.id.time)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpressItemRcAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.express_rc_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return expressItemList.size
    }

    /**
     * Rows are bound by index only, with no formatting or reordering, so the display order matches
     * the list order.
     */
    override fun onBindViewHolder(holder: ExpressItemRcAdapter.ViewHolder, position: Int) {
        val expressItem = expressItemList[position]
        holder.status.text = expressItem.status
        holder.time.text = expressItem.time
    }
}
