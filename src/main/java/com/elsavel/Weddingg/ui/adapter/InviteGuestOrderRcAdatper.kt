/*
 * Lists the orders of invited guests. Each row shows the class name, creation time, payment type
 * and amount, paid state, expected commission and commission status. All six fields are written on
 * each bind, and else branches blank or default the text, so a recycled holder never keeps a
 * previous row's values.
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
import com.elsavel.wedding.enumUtil.OrderTypeEnum

class InviteGuestOrderRcAdatper (private val inviteGuestOrderList: List<RecommendUserOrder>):
  RecyclerView.Adapter<InviteGuestOrderRcAdatper.ViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.invite_guest_detail_rc_item, parent, false)
    val holder = ViewHolder(view)
    holder.itemView.setOnClickListener {
    }
    return holder
  }

  override fun getItemCount(): Int {
    return inviteGuestOrderList.size
  }

  @SuppressLint("SetTextI18n")
  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val recommendUserOrder = inviteGuestOrderList[position]
    holder.categoryName.text = recommendUserOrder.className
    holder.time.text = recommendUserOrder.createTime
    // When uosType is null or blank, payMoney is cleared on this bind.
    if(recommendUserOrder.uosType != null && recommendUserOrder.uosType!!.isNotBlank()){
      // Joins the description that OrderTypeEnum gives for the type code with the paid amount
      // after the currency sign.
      holder.payMoney.text = OrderTypeEnum.getOrderDescByCode(recommendUserOrder.uosType) + "支付:￥${recommendUserOrder.uosPayAmount}"
    }else{
      // Without this, the recycled holder would keep the payment line of the row it showed before.
      holder.payMoney.text = ""
    }
    // Only the exact string "1" counts as paid. Null or any other code shows unpaid.
    if(recommendUserOrder.uoStatus == "1"){
      holder.payStatus.text = "已支付"
    }else{
      holder.payStatus.text = "未支付"
    }
    // A null, empty or blank amount becomes "0", so a record whose scfAmount is " " shows 应得佣金:￥0.
    val scfAmount = if (recommendUserOrder.scfAmount != null && recommendUserOrder.scfAmount!!.isNotBlank()) {
      recommendUserOrder.scfAmount
    } else {
      "0"
    }
    holder.commission.text = "应得佣金:￥" + scfAmount

    // A null status clears commissionStatus on this bind, unlike the bill adapter.
    // Non-null values other than "1" or "2" show refund.
    if(recommendUserOrder.scfStatus != null){
      holder.commissionStatus.text =  when(recommendUserOrder.scfStatus){
        "1" -> "冻结"
        "2" -> "正常"
        else -> "退款"
      }
    }else{
      holder.commissionStatus.text = ""
    }
  }

  inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
    val categoryName:TextView = view.findViewById(R.id.categoryName)
    val time: TextView = view.findViewById(R.id.time)
    val payMoney: TextView = view.findViewById(R.id.payMoney)
    val payStatus: TextView = view.findViewById(R.id.payStatus)
    val commission: TextView = view.findViewById(R.id.commission)
    val commissionStatus: TextView = view.findViewById(R.id.commissionStatus)
  }
}
