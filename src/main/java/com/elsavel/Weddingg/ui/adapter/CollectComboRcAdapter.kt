/*
 * Lists a user's collected combos. Each row shows the seller's name, the thumbnail and price of
 * the first goods entry, and the seller's consulting and arrival gift texts. Each row wires its
 * shop, combo and chat buttons to click listeners built from the seller and goods IDs, and those
 * listeners handle the navigation. Binding needs a seller and at least one goods entry for every
 * collection. Each gift box is hidden when its text is blank.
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
import com.elsavel.Weddingg.ui.utils.SimpleDraweeUtil
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToChatOnClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToComboOnClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToShopOnClickListener
import com.facebook.drawee.view.SimpleDraweeView

class CollectComboRcAdapter(
    private val collectComboList: List<Collection>
) : RecyclerView.Adapter<CollectComboRcAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.collect_combo_rc_item,
            parent,
            false
        )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return collectComboList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The row's context is handed to each click listener so that each one can start its screen
        // from it.
        val context = holder.itemView.context
        val collect = collectComboList[position]
        // A collection with no seller throws NullPointerException here and stops the bind.
        val seller = collect.seller!!
        holder.shopName.text = seller.sellerName
        // Only the first entry of sellerGoods feeds the image, the price and the combo target; an
        // empty list throws here.
        SimpleDraweeUtil.showThumb(holder.comboImage, collect.sellerGoods.get(0).hengUrl, 100, 100)
        holder.comboName.text = collect.collectName
        holder.comboPrice.text = "￥${collect.sellerGoods.get(0).goodsActivePrice}"

        holder.consultGift.text = seller.consultingStar
        holder.comeGift.text = seller.arrivalGift

        holder.btnShop.setOnClickListener(WayToShopOnClickListener(context, seller.sellerId))
        // The combo target combines the collection's baseId with the classId and goodsVersion of
        // its first goods entry.
        holder.btnCombo.setOnClickListener(
            WayToComboOnClickListener(
                context,
                collect.baseId,
                collect.sellerGoods.get(0).classId,
                collect.sellerGoods.get(0).goodsVersion
            )
        )
        // Both message buttons and the consult button share one listener instance, so all three
        // open the same chat for this seller.
        WayToChatOnClickListener(context, "3", seller.sellerId).also {
            holder.btnMessage1.setOnClickListener(it)
            holder.btnMessage2.setOnClickListener(it)
            holder.consultButton.setOnClickListener(it)
        }

        // Null, empty and whitespace-only texts all count as blank and hide the box; the text was
        // already set above, so only the box's visibility changes here.
        holder.consultBox.visibility = if (seller.consultingStar.isNullOrBlank())
        { View.GONE } else { View.VISIBLE }
        holder.arrivalBox.visibility = if (seller.arrivalGift.isNullOrBlank())
        { View.GONE } else { View.VISIBLE }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val shopName: TextView = view.findViewById(R.id.shopName)
        val comboImage: SimpleDraweeView = view.findViewById(R.id.comboImage)
        val comboName: TextView = view.findViewById(R.id.comboName)
        val comboPrice: TextView = view.findViewById(R.id.comboPrice)
        val consultGift: TextView = view.findViewById(R.id.consultGift)
        val comeGift: TextView = view.findViewById(R.id.comeGift)
        val consultButton: Button = view.findViewById(R.id.consultButton)
        val btnShop: LinearLayout = view.findViewById(R.id.btnShop)
        val btnCombo: LinearLayout = view.findViewById(R.id.btnCombo)
        val btnMessage1: TextView = view.findViewById(R.id.btnMessage1)
        val btnMessage2: TextView = view.findViewById(R.id.btnMessage2)
        val consultBox:LinearLayout=view.findViewById(R.id.consultBox)
        val arrivalBox:LinearLayout=view.findViewById(R.id.arrivalBox)
    }
}
