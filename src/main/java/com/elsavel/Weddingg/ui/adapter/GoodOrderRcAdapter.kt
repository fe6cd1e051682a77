/*
 * Lists goods orders, each row holding the order's header fields, a nested list of its goods and a
 * bar of two action buttons. Each time a row is bound, onBindViewHolder builds a fresh
 * GoodOrderGoodRcAdapter for the nested list. An order with three or more goods first shows only
 * its first two goods plus a bar that swaps in the full list when clicked. The buttons' labels and
 * visibility are then chosen from the status text. Because rows are recycled, each bind resets
 * what earlier binds may have changed.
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
import com.elsavel.Weddingg.bean.GoodOrder
import com.elsavel.Weddingg.bean.GoodOrderGood
import com.elsavel.Weddingg.ui.activity.mine.MinePublishCommentActivity

class GoodOrderRcAdapter(val goodOrderList: List<GoodOrder>) : RecyclerView.Adapter<GoodOrderRcAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.good_order_rc_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = goodOrderList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val order = goodOrderList[position]
        holder.orderId.text = order.orderId
        holder.orderStatus.text = order.orderStatus
        // A grid with one vertical span works as a single-column list, and it is replaced on every
        // bind.
        holder.goodList.layoutManager = GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)
        // With fewer than three goods, every good is shown and the expand bar is hidden.
        if (order.goodList.size < 3) {
            holder.leftGood.visibility = View.GONE
            holder.goodList.adapter = GoodOrderGoodRcAdapter(order.goodList)
        } else {
            holder.leftGood.visibility = View.VISIBLE
            // The label counts the goods left out, for example 5 goods give 5 - 2 = 3.
            holder.leftGoodNum.text = "显示剩余${order.goodList.size - 2}款商品"
            val mList = arrayListOf<GoodOrderGood>()
            mList.add(order.goodList[0])
            mList.add(order.goodList[1])
            holder.goodList.adapter = GoodOrderGoodRcAdapter(mList)
        }
        // The listener is attached only while the bar shows. A click gives the nested list a new
        // adapter over all goods and hides the bar.
        if (holder.leftGood.visibility == View.VISIBLE) {
            holder.leftGood.setOnClickListener {
                holder.goodList.adapter = GoodOrderGoodRcAdapter(order.goodList)
                holder.leftGood.visibility = View.GONE
            }
        }
        holder.orderTime.text = order.orderTime
        holder.orderNum.text = order.orderNum
        holder.orderMoney.text = order.orderMoney

        // The buttons are chosen by an exact match on the status text. Any other status leaves the
        // button labels as they are.
        holder.buttonList.visibility = View.VISIBLE
        // These resets undo earlier binds of a recycled row: some statuses hide the first button
        // or the whole bar, and only one status sets a click action.
        holder.firstButton.visibility = View.VISIBLE
        holder.secondButton.setOnClickListener(null)
        when (order.orderStatus) {
            "待付款" -> {
                holder.firstButton.text = "取消订单"
                holder.secondButton.text = "付款"
            }
            "待发货" -> {
                // Orders waiting for shipment show no buttons at all.
                holder.buttonList.visibility = View.GONE
            }
            "待收货" -> {
                holder.firstButton.text = "查看物流"
                holder.secondButton.text = "确认收货"
            }
            "待评价" -> {
                holder.firstButton.visibility = View.GONE
                holder.secondButton.text = "评价"
                // This is the only status whose button does something; it opens
                // MinePublishCommentActivity with no extras.
                holder.secondButton.setOnClickListener {
                    context.startActivity(Intent(context, MinePublishCommentActivity::class.java))
                }
            }
            "已完成" -> {
                holder.firstButton.visibility = View.GONE
                holder.secondButton.text = "删除"
            }
            "已取消(您已取消订单)" -> {
                holder.firstButton.text = "删除"
                holder.secondButton.text = "再次购买"
            }
            "已取消(超时未付款)" -> {
                holder.firstButton.text = "删除"
                holder.secondButton.text = "再次购买"
            }
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val orderId: TextView = view.findViewById(R.id.orderId)
        val orderStatus: TextView = view.findViewById(R.id.orderStatus)
        val goodList: RecyclerView = view.findViewById(R.id.goodList)
        val orderTime: TextView = view.findViewById(R.id.orderTime)
        val orderNum: TextView = view.findViewById(R.id.orderNum)
        val orderMoney: TextView = view.findViewById(R.id.orderMoney)
        val firstButton: Button = view.findViewById(R.id.firstButton)
        val secondButton: Button = view.findViewById(R.id.secondButton)
        val buttonList: LinearLayout = view.findViewById(R.id.buttonList)
        val leftGood: LinearLayout = view.findViewById(R.id.leftGood)
        val leftGoodNum: TextView = view.findViewById(R.id.leftGoodNum)
    }
}
