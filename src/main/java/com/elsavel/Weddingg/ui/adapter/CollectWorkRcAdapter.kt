/*
 * Binds saved work entries into collect_work_rc_item rows, each with a work image and name, the
 * seller's name and three tap targets. The image, name and work id come straight from Collection,
 * while the seller name and id come from the first element of sellerOpusList read as a
 * ShopHomeWork. The shop button, the work area and the consult button each get their own listener,
 * built fresh on every bind.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.mine.Collection
import com.elsavel.Weddingg.bean.shop.ShopHomeWork
import com.elsavel.Weddingg.ui.widget.clicklistener.ShopOrHotelClickLister
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToChatOnClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToWorkOnClickListener
import com.facebook.drawee.view.SimpleDraweeView

class CollectWorkRcAdapter(private val collectWorkList: MutableList<Collection>) : RecyclerView.Adapter<CollectWorkRcAdapter.ViewHolder>() {
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val shopName: TextView = view.findViewById(R.id.shopName)
        val workImage: SimpleDraweeView = view.findViewById(R.id.workImage)
        val workName: TextView = view.findViewById(R.id.workName)
        val consultButton: Button = view.findViewById(R.id.consultButton)
        val btnShop: LinearLayout = view.findViewById(R.id.btnShop)
        val btnWork: LinearLayout = view.findViewById(R.id.btnWork)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.collect_work_rc_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return collectWorkList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val colletion = collectWorkList[position]
        // Each entry must have at least one element in sellerOpusList and the first must be a
        // ShopHomeWork; otherwise the lookup or the cast throws while the row is being bound.
        val work = colletion.sellerOpusList[0] as ShopHomeWork
        holder.shopName.text = work.sellerName

        holder.workImage.setImageURI(colletion.url)
        holder.workName.text = colletion.collectName
        // The listener receives both the seller id and scId, the field CollectShopRcAdapter also
        // uses to choose between its hotel and shop listeners.
        holder.btnShop.setOnClickListener(ShopOrHotelClickLister(context, work.sellerId,colletion.scId))
        // baseId, not the seller's id, identifies the work to open.
        holder.btnWork.setOnClickListener(WayToWorkOnClickListener(context, colletion.baseId))
        holder.consultButton.setOnClickListener(WayToChatOnClickListener(context, "3", work.sellerId))
    }
}
