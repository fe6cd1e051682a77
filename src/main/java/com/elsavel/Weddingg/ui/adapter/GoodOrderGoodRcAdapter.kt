/*
 * Shows the goods of one order as rows of a RecyclerView, one row per list entry.
 * onCreateViewHolder inflates the row layout and the ViewHolder looks up its five views once;
 * onBindViewHolder then copies that entry's image and text fields into them. The adapter only
 * reads the list, so the row count is always its size.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.GoodOrderGood
import com.facebook.drawee.view.SimpleDraweeView

class GoodOrderGoodRcAdapter(val goodOrderGoodList: List<GoodOrderGood>) : RecyclerView.Adapter<GoodOrderGoodRcAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.good_order_good_rc_item, parent, false)
        val viewHolder = ViewHolder(view)
        viewHolder.itemView.setOnClickListener {
            val position = viewHolder.adapterPosition
            val good = goodOrderGoodList[position]
        }
        return viewHolder
    }

    override fun getItemCount() = goodOrderGoodList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val good = goodOrderGoodList[position]
        // The Fresco view loads the image from the good's image string, and the name,
        // specification, price and count are shown as given, with no formatting here.
        holder.goodImage.setImageURI(good.goodImage)
        holder.goodName.text = good.goodName
        holder.goodSpecification.text = good.goodSpecification
        holder.goodPrice.text = good.goodPrice
        holder.goodNum.text = good.goodNum
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding a recycled row does not
     * search the view tree again.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val goodImage: SimpleDraweeView = view.findViewById(R.id.goodImage)
        val goodName: TextView = view.findViewById(R.id.goodName)
        val goodSpecification: TextView = view.findViewById(R.id.goodSpecification)
        val goodPrice: TextView = view.findViewById(R.id.goodPrice)
        val goodNum: TextView = view.findViewById(R.id.goodNum)
    }
}
