/*
 * Shows a fixed list of ShopHomeWork items as wide image cards. Each card has a cover, a shade
 * overlay, the work's name, its creation time and a click that opens the work by its soId.
 * ViewHolder looks up the four views once per inflation, and onBindViewHolder fills them per
 * position.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.shop.ShopHomeWork
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToWorkOnClickListener
import com.facebook.drawee.view.SimpleDraweeView

class ShopComboIndexWorkRcAdapter(
        private val shopComboIndexWorkList: List<ShopHomeWork>
) : RecyclerView.Adapter<ShopComboIndexWorkRcAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val workImage: SimpleDraweeView = view.findViewById(R.id.workImage)
        val workImageShade: SimpleDraweeView = view.findViewById(R.id.workImageShade)
        val type: TextView = view.findViewById(R.id.type)
        val time: TextView = view.findViewById(R.id.time)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.shop_combo_index_work, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = shopComboIndexWorkList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val shopComboIndexWorkItem = shopComboIndexWorkList[position]
        // Both drawees use a 2:1 width-to-height ratio, so the overlay covers exactly the cover's
        // area. For example, a 600px-wide card is 300px tall.
        holder.workImage.aspectRatio = 2f
        holder.workImageShade.aspectRatio = 2f
        holder.workImage.setImageURI(shopComboIndexWorkItem.transverseImg)
        holder.workImageShade.setImageURI("res://mipmap/2131624433")
        holder.type.text = shopComboIndexWorkItem.opusName
        holder.time.text = shopComboIndexWorkItem.createTime
        // The listener is replaced on each bind, so a recycled card opens its current item rather
        // than an earlier one.
        holder.itemView.setOnClickListener(WayToWorkOnClickListener(context, shopComboIndexWorkItem.soId))
    }
}
