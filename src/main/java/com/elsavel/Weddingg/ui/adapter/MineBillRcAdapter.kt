/*
 * Shows balance records as a plain list, each row showing the record's type, creation time, state
 * and amount as text.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.mine.BalanceOrder

/**
 * The adapter only reads the list and offers no method to add or remove rows.
 */
class MineBillRcAdapter(private val mineBillList : List<BalanceOrder>) : RecyclerView.Adapter<MineBillRcAdapter.ViewHolder>(){
    inner class ViewHolder(view : View) : RecyclerView.ViewHolder(view){
        val type : TextView = view.findViewById(R.id.type)
        val time : TextView = view.findViewById(R.id.time)
        val way : TextView = view.findViewById(R.id.way)
        val money : TextView = view.findViewById(R.id.money)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.mine_bill_rc_item,parent,false)
        val holder = ViewHolder(view)
        // The row click listener has an empty body, so tapping a row does nothing.
        holder.itemView.setOnClickListener {
        }
        return holder
    }

    override fun getItemCount(): Int {
        return mineBillList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mineBill = mineBillList[position]
        holder.type.text = mineBill.type
        holder.time.text = mineBill.createTime
        // The "way" view shows the record's state field.
        holder.way.text = mineBill.state
        holder.money.text = mineBill.amount
    }

}
