/*
 * Lists points records from a mutable ArrayList, showing order id, time and a signed points value
 * in each row. More records can be appended through refresh. Row clicks are passed by position to
 * a listener set with setOnItemClickListener; without one, clicks do nothing.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.order.JiFenList2

class JiFenRcAdapter(private val jiFenList: ArrayList<JiFenList2>) :
    RecyclerView.Adapter<JiFenRcAdapter.ViewHolder>() {

    private var mOnItemClickListener: OnItemClickListener? = null

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val type = view.findViewById<TextView>(R.id.type)
        val time = view.findViewById<TextView>(R.id.time)
        val money = view.findViewById<TextView>(R.id.money)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ji_fen_rc_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = jiFenList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val list = jiFenList[position]
        // Type 1 is shown with a minus sign and every other type with a plus. For example, 20
        // points shows as -20 for type 1 and +20 otherwise.
        if (list.type == 1) {
            holder.money.text = "-${list.points}"
        } else {
            holder.money.text = "+${list.points}"
        }
        holder.type.text = list.orderId
        holder.time.text = list.createTime
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks.
        holder.itemView.setOnClickListener { mOnItemClickListener?.onItemClick(position) }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    /**
     * Appends to the constructor's list and reports only the new range. With 10 existing rows and
     * 5 new ones, rows 10 to 14 are inserted.
     */
    fun refresh(itemList: List<JiFenList2>) {
        jiFenList.addAll(itemList)
        notifyItemRangeInserted(jiFenList.size - itemList.size, itemList.size)
    }
}
