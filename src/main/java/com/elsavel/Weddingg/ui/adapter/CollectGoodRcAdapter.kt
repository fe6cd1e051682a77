/*
 * Lists a user's collected goods. Each row shows the collection's name with the image and price of
 * its first goods entry, and tapping the row opens that goods page. Every collection must carry at
 * least one sellerGoods entry, because binding reads index 0 and would throw on an empty list.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.mine.Collection
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToGoodOnClickListener
import com.facebook.drawee.view.SimpleDraweeView

class CollectGoodRcAdapter(
    private val collectGoodList: List<Collection>
) : RecyclerView.Adapter<CollectGoodRcAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.collect_good_rc_item,
            parent,
            false
        )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return collectGoodList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val collect = collectGoodList[position]
        val combo = collect.sellerGoods[0]
        // The image is loaded straight from its URL, without the fixed-size thumbnail helper the
        // combo adapters use.
        holder.goodImage.setImageURI(collect.sellerGoods[0].fangUrl)
        holder.goodName.text = collect.collectName
        holder.goodPrice.text = "￥${combo.goodsActivePrice}"
        // The whole row is the tap target, and the listener gets the collection's baseId rather
        // than an ID from the goods entry.
        holder.itemView.setOnClickListener(WayToGoodOnClickListener(context, collect.baseId))
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val goodImage: SimpleDraweeView = view.findViewById(R.id.goodImage)
        val goodName: TextView = view.findViewById(R.id.goodName)
        val goodPrice: TextView = view.findViewById(R.id.goodPrice)
    }
}
