/*
 * Shows a list of work classification names as selectable text rows, one per
 * ShopHomeWorkClassification. Tapping a row passes three things to WayToWorkListOnClickListener:
 * the row's sellerId, the adapter-wide classId and the row position.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.shop.ShopHomeWorkClassification
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToWorkListOnClickListener

class ShopWorkClassificationRcAdapter(
    private val shopHomeWorkClassificationList: MutableList<ShopHomeWorkClassification>,
    private val classId: String
) : RecyclerView.Adapter<ShopWorkClassificationRcAdapter.ViewHolder>() {

    /**
     * Only the row whose position equals this value is drawn with isSelected true; it starts at
     * the first row.
     */
    private var selectedIndex = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.shop_work_classification_rc_item, parent, false))
    }

    override fun getItemCount() = shopHomeWorkClassificationList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder.itemView) {
            shopHomeWorkClassificationList[position].run {
                holder.name.text = opusClassName
                holder.name.isSelected = selectedIndex == position
                // A new listener is set on every bind, so a recycled row never keeps the previous
                // item's seller or position.
                setOnClickListener(WayToWorkListOnClickListener(context,  sellerId, classId, position))
            }
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name)
    }

    interface OnItemClickListener {
        fun onItemClick(socId: String)
    }
}
