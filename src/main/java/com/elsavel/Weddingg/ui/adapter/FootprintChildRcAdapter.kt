/*
 * Binds one browsing-footprint entry per grid cell: a square thumbnail, a type label from
 * FootprintTypeEnum, the name, and a price that is shown only in some cases. The list is fixed
 * when the adapter is built, and no method here changes it. Each bind also picks a click listener
 * from the entry's footType code, so a tap on the cell goes to one of four listener classes with
 * the entry's baseId.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.mine.Footprint
import com.elsavel.Weddingg.enumUtil.FootprintTypeEnum
import com.elsavel.Weddingg.ui.utils.SimpleDraweeUtil
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToComboOnClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToGoodOnClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToShopOnClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToWorkOnClickListener
import com.facebook.drawee.view.SimpleDraweeView

class FootprintChildRcAdapter(private val footprintChildList: List<Footprint>) :
    RecyclerView.Adapter<FootprintChildRcAdapter.ViewHolder>() {
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: SimpleDraweeView = view.findViewById(R.id.image)
        val type: TextView = view.findViewById(R.id.type)
        val name: TextView = view.findViewById(R.id.name)
        val price: TextView = view.findViewById(R.id.price)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.footprint_child_rc_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = footprintChildList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val footprint = footprintChildList[position]
        // With no price, the name may use two lines in place of the price row. With a price, the
        // name is held to one line. The visibility set here is not final: the check at the end of
        // this method overrides it.
        if (footprint.price == null) {
            holder.name.maxLines = 2
            holder.price.visibility = View.GONE
        } else {
            holder.name.maxLines = 1
            holder.price.text = footprint.price.toString()
        }
        // The thumbnail is requested at 100 by 100, and the view is held to a 1:1 aspect ratio so
        // grid cells stay square.
        SimpleDraweeUtil.showThumb(holder.image, footprint.url, 100, 100)
        holder.image.aspectRatio = 1F
        holder.type.text = FootprintTypeEnum.getOrderDescByCode(footprint.footType)
        holder.name.text = footprint.footName
        // Codes "2", "3" and "4" each get their own listener. Any other code falls to the shop
        // listener. The combo listener gets two empty strings as its extra arguments.
        val footprintOnClickListener = when (footprint.footType) {
            "2" -> WayToComboOnClickListener(context, footprint.baseId, "", "")
            "3" -> WayToWorkOnClickListener(context, footprint.baseId)
            "4" -> WayToGoodOnClickListener(context, footprint.baseId)
            else -> WayToShopOnClickListener(context, footprint.baseId)
        }
        // This is recomputed on every bind because holders are recycled: the null-price branch
        // sets GONE, but the priced branch never restores VISIBLE. Type "3" hides the price even
        // when one exists, while the name stays limited to one line.
        holder.price.visibility = if (footprint.footType == "3" || footprint.price == null) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener(footprintOnClickListener)
    }
}
