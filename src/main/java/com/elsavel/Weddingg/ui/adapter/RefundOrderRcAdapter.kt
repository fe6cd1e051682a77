/*
 * Shows the user's refund orders, one card per RefundOrderItem, each holding the order number,
 * status, shop, time, refund amount and a nested list of its goods. The inner list gets its own
 * RefundOrderGoodRcAdapter built from the order's userOrderGoodsList. Tapping the card or any good
 * in it opens MineRefundDetailActivity with the same three identifiers, rfId, uosType and
 * uosOrderNo, that the detail screen reads.
 */
package com.elsavel.Weddingg.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.order.RefundOrderItem
import com.elsavel.Weddingg.enumUtil.RefundOrderStatusEnum
import com.elsavel.Weddingg.ui.activity.mine.MineRefundDetailActivity

class RefundOrderRcAdapter(private val refundOrderList: List<RefundOrderItem>) :
    RecyclerView.Adapter<RefundOrderRcAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.refund_order_rc_item, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val refundOrderItem = refundOrderList[position]
        // Prefixes the order number with a fixed label, so an order "123" shows as "订单号：123".
        holder.orderId.text = "订单号：${refundOrderItem.orderNo}"
        // A null or blank status hides the label with INVISIBLE rather than GONE, so it keeps its
        // space and the card layout does not shift between rows.
        if (refundOrderItem.refundStatus.isNullOrBlank()) {
            holder.orderStatus.visibility = View.INVISIBLE
        } else {
            holder.orderStatus.visibility = View.VISIBLE
            // The raw status code is mapped to display text by RefundOrderStatusEnum.
            holder.orderStatus.text = RefundOrderStatusEnum.getOrderDescByCode(refundOrderItem.refundStatus)
        }
        holder.shopName.text = refundOrderItem.sellerName
        holder.orderTime.text = refundOrderItem.createTime
        holder.orderMoney.text = refundOrderItem.userRefundAmount
        // A GridLayoutManager with span count 1 in vertical orientation lays the goods out as a
        // plain single-column list.
        holder.goodsListBox.layoutManager = GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)
        // A fresh layout manager and adapter are attached on every bind, so a recycled card never
        // shows the goods of the order it held before. Passing the whole order lets each good's
        // click reach the same detail screen.
        holder.goodsListBox.adapter = RefundOrderGoodRcAdapter(refundOrderItem.userOrderGoodsList, refundOrderItem)
        // The action button row is hidden on every card, so firstButton and secondButton are never
        // shown by this adapter.
        holder.buttonList.visibility = View.GONE
        holder.itemView.setOnClickListener {
            val intent = Intent(context, MineRefundDetailActivity::class.java)
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("rfId", refundOrderItem.rfId)
            intent.putExtra("uosType", refundOrderItem.uosType)
            intent.putExtra("uosOrderNo", refundOrderItem.uosOrderNo)
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return refundOrderList.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val orderId: TextView = view.findViewById(R.id.orderId)
        val orderStatus: TextView = view.findViewById(R.id.orderStatus)
        val shopName: TextView = view.findViewById(R.id.shopName)
        val goodsListBox: RecyclerView = view.findViewById(R.id.goodsListBox)
        val orderTime: TextView = view.findViewById(R.id.orderTime)
        val orderMoney: TextView = view.findViewById(R.id.orderMoney)
        val buttonList: LinearLayout = view.findViewById(R.id.buttonList)
        val firstButton: Button = view.findViewById(R.id.firstButton)
        val secondButton: Button = view.findViewById(R.id.secondButton)
    }
}
