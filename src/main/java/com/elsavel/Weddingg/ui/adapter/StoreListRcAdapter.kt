/*
 * Lists shops from FirstCategoryShop entries, showing each shop's name and address and wiring four
 * tap targets per row. The phone button, the message button and the whole row go to dedicated
 * click listener classes keyed by sellerId. The locate tap is instead handed back to the host
 * through the optional OnItemClickListener. That listener can be set with setOnItemClickListener
 * at any time, because it is read only when the tap happens, not when the row is bound.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.shop.FirstCategoryShop
import com.elsavel.Weddingg.ui.widget.clicklistener.PhoneClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToChatOnClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToShopOnClickListener
import com.elsavel.Weddingg.utils.MmkvHelper

class StoreListRcAdapter(private val storeItemList: List<FirstCategoryShop>) :
    RecyclerView.Adapter<StoreListRcAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.store_rc_item, parent, false)
        )
    }

    override fun getItemCount() = storeItemList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder.itemView) {
            storeItemList[position].run {
                holder.shopName.text = sellerName
                holder.location.text = sellerAddress
                // The user id is read from MmkvHelper at bind time, so a row bound before the user
                // changes keeps the old id until it is rebound.
                holder.btnPhone.setOnClickListener(
                    PhoneClickListener(context, sellerId, MmkvHelper.getUserId())
                )
                holder.btnLocate.setOnClickListener {
                    // Inside run, this refers to the bound FirstCategoryShop, not the view. If no
                    // listener has been set, the tap does nothing.
                    mOnItemClickListener?.mapClick(this)
                }
                setOnClickListener(WayToShopOnClickListener(context, sellerId))
                holder.btnMessage.setOnClickListener(
                    WayToChatOnClickListener(context, "3", sellerId)
                )
            }
        }
    }

    private var mOnItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun mapClick(shop: FirstCategoryShop)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val shopName: TextView = view.findViewById(R.id.shopName)
        val isNear: LinearLayout = view.findViewById(R.id.isNear)
        val location: TextView = view.findViewById(R.id.location)
        val btnPhone: ImageView = view.findViewById(R.id.btnPhone)
        val btnLocate: ImageView = view.findViewById(R.id.btnLocate)
        val btnMessage: ImageView = view.findViewById(R.id.btnMessage)
    }
}
