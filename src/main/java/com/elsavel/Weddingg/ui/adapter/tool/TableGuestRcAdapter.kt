/*
 * Shows the guests of one table, each row with a name, a carried-person count, and minus, plus and
 * delete buttons. The adapter only draws rows and forwards taps. Each button reports its row
 * position to the OnItemClickListener, and the caller then changes the data and calls changeData
 * or refresh to redraw. The list passed in is the same list the adapter reads, so the caller's
 * edits to it are what the rows show.
 */
package com.elsavel.Weddingg.ui.adapter.tool

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.tool.ToolTableGuest

class TableGuestRcAdapter(
    private val tableGuestList: ArrayList<ToolTableGuest>
) :
    RecyclerView.Adapter<TableGuestRcAdapter.ViewHolder>() {
    private var mOnItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.table_guest_rc_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return tableGuestList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val guestInfo = tableGuestList[position]
        holder.guestName.text = guestInfo.name
        holder.guestNum.text = guestInfo.carryNumber.toString()

        // A count of 1 draws the minus button grey and anything else draws it pink. Only the
        // colour changes, and the minus tap is still forwarded.
        if (guestInfo.carryNumber == 1){
            holder.subBt.setTextColor(Color.parseColor("#CCCCCC"))
        }else{
            holder.subBt.setTextColor(Color.parseColor("#FD7ABD"))
        }

        // The position is captured when the row is bound. The listener must be set before any tap,
        // because the !! throws if it is null.
        holder.btnDelete.setOnClickListener {
            mOnItemClickListener!!.removeItemClick(position)
        }

        holder.subBt.setOnClickListener {
            mOnItemClickListener!!.subItemClick(position)
        }

        holder.addBt.setOnClickListener {
            mOnItemClickListener!!.addItemClick(position)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val btnDelete: ImageView = view.findViewById(R.id.btnDelete)
        val guestName: TextView = view.findViewById(R.id.guestName) //名称
        val subBt: TextView = view.findViewById(R.id.subBt)
        val guestNum: TextView = view.findViewById(R.id.guestNum)
        val addBt: TextView = view.findViewById(R.id.addBt)
    }

    /**
     * item单击事件的接口
     */
    interface OnItemClickListener {
        /**
         * Each callback receives the adapter position of the tapped row and is expected to update
         * the list itself.
         */
        fun addItemClick(position: Int)
        fun subItemClick(position: Int)
        fun removeItemClick(position: Int)
    }

    /**
     * 设置item的监听事件的接口
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    /**
     * Replaces one guest in the shared list and rebinds only that row, for example after the count
     * changes.
     */
    fun changeData(position: Int, item: ToolTableGuest) {
        tableGuestList[position] = item
        notifyItemChanged(position)
    }

    private fun remove(position: Int) {
        tableGuestList.removeAt(position)
        //刷新被删除的地方
        notifyItemRemoved(position)
        //刷新被删除数据，以及其后面的数据
        notifyDataSetChanged()
    }


    /**
     * Adds nothing itself, so the caller must already have appended itemList. With 5 items after
     * appending 2, rows 3 and 4 are inserted.
     */
    fun refresh(itemList: MutableList<ToolTableGuest>){
        notifyItemRangeInserted(
            tableGuestList.size - itemList.size,
            itemList.size
        )
    }
}
