/*
 * Shows the footprint history as a list of date groups. Each row holds a date label and a nested
 * three-column grid of that date's entries, drawn by FootprintChildRcAdapter. The backing
 * ArrayList is the caller's own object, and addData and clearAll change it in place before
 * notifying the RecyclerView.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.mine.FootprintResult

class FootprintRcAdapter(private val footprintList: ArrayList<FootprintResult>) :
    RecyclerView.Adapter<FootprintRcAdapter.ViewHolder>() {
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val time: TextView = view.findViewById(R.id.time)
        val child: RecyclerView = view.findViewById(R.id.child)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.footprint_rc_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = footprintList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val footprintResult = footprintList[position]
        holder.time.text = footprintResult.dateString
        // A new grid layout manager and child adapter are built on every bind, so a recycled row
        // never keeps the previous group's entries.
        holder.child.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        val footprintRcAdapter = FootprintChildRcAdapter(footprintResult.userBrowsingFootprintsList)
        holder.child.adapter = footprintRcAdapter
    }

    fun addData(itemList: List<FootprintResult>) {
        footprintList.addAll(itemList)
        // The start index is the size before the append. For example, 5 rows plus 3 new ones gives
        // size 8, so rows are inserted at 5 with a count of 3. An empty list notifies a count of
        // 0.
        notifyItemRangeInserted(footprintList.size - itemList.size, itemList.size)
    }

    fun clearAll() {
        footprintList.clear()
        // This is a full refresh because every position is removed at once.
        notifyDataSetChanged()
    }
}
