/*
 * Shows shop works, each with a square thumbnail, work name, seller logo and seller name. Tapping
 * a row passes its soId to GetIntentUtil.skipRule with the code "102". refresh appends to the
 * constructor's list, so that list grows with each page.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.shop.ShopHomeWork
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.SimpleDraweeUtil
import com.facebook.drawee.view.SimpleDraweeView

class WorkListRcAdapter(private val shopHomeWorkList: ArrayList<ShopHomeWork>) :
    RecyclerView.Adapter<WorkListRcAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val workImage: SimpleDraweeView = view.findViewById(R.id.workImage)
        val workName: TextView = view.findViewById(R.id.workName)
        val shopImage: SimpleDraweeView = view.findViewById(R.id.shopImage)
        val shopName: TextView = view.findViewById(R.id.shopName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.work_list_rc_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return shopHomeWorkList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val shopHomeWork = shopHomeWorkList[position]
        // A ratio of 1 keeps the work image square whatever its source size.
        holder.workImage.aspectRatio = 1.0F
        SimpleDraweeUtil.showThumb(holder.workImage, shopHomeWork.verticalImg, 300, 300)
        holder.workName.text = shopHomeWork.opusName
        SimpleDraweeUtil.showThumb(holder.shopImage, shopHomeWork.sellerLogo, 10, 10)
        holder.shopName.text = shopHomeWork.sellerName
        holder.itemView.setOnClickListener {
            GetIntentUtil.skipRule("102", context, shopHomeWork.soId, "")
        }
    }

    /**
     * Adds to the list and does not replace it, so passing the same items twice shows them twice.
     * notifyDataSetChanged then redraws every row.
     */
    fun refresh(itemList: List<ShopHomeWork>) {
        shopHomeWorkList.addAll(itemList)
        notifyDataSetChanged()
    }
}
