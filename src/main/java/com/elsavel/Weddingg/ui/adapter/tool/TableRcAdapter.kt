/*
 * Shows the tables of a seating plan, each with its name, a seated/total count and the guests'
 * names as labels. The count adds up every guest's carryNumber against the table's seatsNumber.
 * Tapping the row or any label reports the row position to the optional OnItemClickListener. The
 * constructor's list is changed in place by refresh, setData and update, and each of these calls
 * sends its matching notify call.
 */
package com.elsavel.Weddingg.ui.adapter.tool

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.tool.ToolTable
import com.donkingliang.labels.LabelsView

class TableRcAdapter(
    private val tableList: ArrayList<ToolTable>
) :
    RecyclerView.Adapter<TableRcAdapter.ViewHolder>() {
    private var mOnItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.table_rc_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return tableList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val tableInfo = tableList[position]
        holder.tableName.text = tableInfo.seatsName //桌位名称

        val userSeatList = tableInfo.userSeatList
        // Sums carryNumber over the table's guests. For example, guests carrying 2 and 3 at a
        // table of 10 give "5/10座位已安排". A null or empty list leaves the sum at 0.
        var totalSeatsNumber = 0 //总人数
        userSeatList?.let {
            if (userSeatList.isNotEmpty()){
                for (r in userSeatList) {
                    totalSeatsNumber += r.carryNumber
                }
            }
        }
        holder.tableNum.text = "$totalSeatsNumber/${tableInfo.seatsNumber}座位已安排"//座位

        // With no guests the label box is hidden. Otherwise it gets one label for each guest name,
        // in list order.
        if (userSeatList.isNullOrEmpty()){
            holder.guestBox.visibility = View.GONE
        }else{
            holder.guestBox.visibility = View.VISIBLE

            // 添加数据并显示labelsview
            val labels: MutableList<String> = java.util.ArrayList<String>()
            for (r in userSeatList) {
                labels.add(r.name)
            }
            holder.guestBox.setLabels(labels)// 显示数据

            //label点击事件
            holder.guestBox.setOnLabelClickListener{ v: TextView?, data: Any?, position1: Int ->
                mOnItemClickListener?.let {
                    mOnItemClickListener!!.onItemClick(position)
                }
            }

        }

        holder.itemView.setOnClickListener {
            mOnItemClickListener?.let {
                mOnItemClickListener!!.onItemClick(position)
            }
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tableName: TextView = view.findViewById(R.id.tableName) //桌位名称
        val tableNum: TextView = view.findViewById(R.id.tableNum) //座位
        val guestBox: LabelsView = view.findViewById(R.id.guestBox)
    }

    /**
     * item单击事件的接口
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * 设置item的监听事件的接口
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }


    /**
     * Appends and then inserts only the new range. With 8 rows plus 4 new ones, the range starts
     * at 8 and covers 4 rows.
     */
    fun refresh(itemList: MutableList<ToolTable>){
        tableList.addAll(itemList)
        notifyItemRangeInserted(
            tableList.size - itemList.size,
            itemList.size
        )
    }

    /**
     * Replaces the contents of the same backing list rather than swapping the list, then redraws
     * every row.
     */
    fun setData(itemList: MutableList<ToolTable>){
        tableList.clear()
        tableList.addAll(itemList)
        notifyDataSetChanged()
    }

    /**
     * Swaps in a new ToolTable at the given position and rebinds only that row, so the seated
     * count and labels are recalculated.
     */
    fun update(toolTable: ToolTable,position: Int){
        tableList[position] = toolTable
        notifyItemChanged(position)
    }
}
