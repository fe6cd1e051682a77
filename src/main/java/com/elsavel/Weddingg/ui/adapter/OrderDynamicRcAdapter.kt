/*
 * Binds a fixed list of OrderDynamic records to order_dynamic_item rows for the order-dynamics
 * screen. onCreateViewHolder inflates a row and lets ViewHolder look up its views once.
 * onBindViewHolder copies the time, order id, status, goods name and price of the record at that
 * position into those views. The list is read-only, so the row count is set when the adapter is
 * built.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.OrderDynamic
import com.facebook.drawee.view.SimpleDraweeView

/**个人-我的订单-订单动态*/
class OrderDynamicRcAdapter(val orderDynamicList: List<OrderDynamic>):RecyclerView.Adapter<OrderDynamicRcAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.order_dynamic_item, parent, false)
        val viewHolder = ViewHolder(view)
        viewHolder.itemView.setOnClickListener {
            orderDynamicList[viewHolder.adapterPosition]
        }
        return viewHolder
    }

    override fun getItemCount(): Int = orderDynamicList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val orderDynamic = orderDynamicList[position]
        holder.time.text = orderDynamic.time
        holder.orderId.text = orderDynamic.orderId
        holder.orderStatus.text = orderDynamic.orderStatus
        // The goods image string is handed to the Fresco view as a URI, which starts loading that
        // row's picture.
        holder.goodImage.setImageURI(orderDynamic.goodImage)
        holder.goodName.text = orderDynamic.goodName
        holder.goodPrice.text = orderDynamic.goodPrice
    }

    /**
     * Finds the six row views once when the holder is created, so each rebind only sets values.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val time: TextView = view.findViewById(R.id.time)
        val orderId: TextView = view.findViewById(R.id.orderId)
        val orderStatus: TextView = view.findViewById(R.id.orderStatus)
        val goodImage: SimpleDraweeView = view.findViewById(R.id.goodImage)
        val goodName: TextView = view.findViewById(R.id.goodName)
        val goodPrice: TextView = view.findViewById(R.id.goodPrice)
    }
}
