/*
 * Lists commission records, one row per RecommendUserOrder, showing the class name, creation time,
 * amount and a status word. All four text fields are set in onBindViewHolder, so every field of a
 * recycled holder is rewritten on each bind.
 */
package com.elsavel.Weddingg.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.mine.RecommendUserOrder

/**
 *  @description 佣金
 **/
class InviteBillRcAdapter (private val inviteBillList: List<RecommendUserOrder>):
  RecyclerView.Adapter<InviteBillRcAdapter.ViewHolder>() {

  @SuppressLint("SetTextI18n")
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.invite_bill_rc_item, parent, false)
    val holder = ViewHolder(view)
    holder.itemView.setOnClickListener {
    }
    return holder
  }

  override fun getItemCount(): Int {
    return inviteBillList.size
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val recommendUserOrder = inviteBillList[position]
    holder.category.text = recommendUserOrder.className
    holder.time.text = recommendUserOrder.createTime

    // "1" shows frozen and "2" shows normal. Any other value, null included, falls into else and
    // shows refund.
    when(recommendUserOrder.scfStatus){
      "1" -> holder.status.text = "冻结"
      "2" -> holder.status.text = "正常"
      else -> holder.status.text = "退款"
    }

    // Only null becomes "0". An empty or blank string is shown as it is, unlike in the guest order
    // adapter, which also turns blank into "0".
    if(recommendUserOrder.scfAmount == null){
      holder.money.text = "0"
    }else{
      holder.money.text = recommendUserOrder.scfAmount
    }
  }

  inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
    val category: TextView = view.findViewById(R.id.category)
    val time: TextView = view.findViewById(R.id.time)
    val money: TextView = view.findViewById(R.id.money)
    val status: TextView = view.findViewById(R.id.status)
  }
}
