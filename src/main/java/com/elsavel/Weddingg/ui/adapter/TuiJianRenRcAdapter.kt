/*
 * Displays BalanceOrder entries as rows of type, creation time, state and amount. New entries are
 * appended in place through refresh.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.mine.BalanceOrder

class TuiJianRenRcAdapter(private val orderVoList: ArrayList<BalanceOrder>) :
    RecyclerView.Adapter<TuiJianRenRcAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.tui_jian_ren_rc_item, parent, false))
    }

    override fun getItemCount() = orderVoList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder.itemView) {
            orderVoList[position].run {
                holder.type.text = type
                holder.time.text = createTime
                // The state field fills the view named way.
                holder.way.text = state
                holder.money.text = amount
            }
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val type: TextView = view.findViewById(R.id.type)
        val time: TextView = view.findViewById(R.id.time)
        val way: TextView = view.findViewById(R.id.way)
        val money: TextView = view.findViewById(R.id.money)
    }

    private var mOnItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    /**
     * Appends to the constructor's list, which the caller shares, and announces only the new
     * range. With 10 rows and 5 new ones, the size becomes 15 and rows 10 to 14 are reported as
     * inserted; an empty list reports zero rows.
     */
    fun refresh(itemList: List<BalanceOrder>) {
        orderVoList.addAll(itemList)
        notifyItemRangeInserted(orderVoList.size - itemList.size, itemList.size)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
