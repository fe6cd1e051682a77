/*
 * Binds each ShopHomeWork to a shop_home_work row showing its transverseImg as a 300x300
 * thumbnail, its opusName and its clickCount. Tapping a row passes the work's soId to
 * GetIntentUtil.skipRule with code "102".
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

class ShopHomeWorkAdapter(private val shopHomeWorkList: List<ShopHomeWork>) : RecyclerView.Adapter<ShopHomeWorkAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.shop_home_work, parent, false))
    }

    override fun getItemCount(): Int = shopHomeWorkList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val work = shopHomeWorkList[position]
        SimpleDraweeUtil.showThumb(holder.workImage, work.transverseImg, 300, 300)
        holder.workName.text = work.opusName
        // The template turns clickCount into a String because the text property takes a
        // CharSequence. Passing an Int to setText instead would be read as a resource id.
        holder.imageNum.text = "${work.clickCount}"

        // The listener captures this bind's context and work, so a recycled row opens the item it
        // currently shows.
        holder.itemView.setOnClickListener {
            GetIntentUtil.skipRule("102", context, work.soId, "")
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val workImage: SimpleDraweeView = view.findViewById(R.id.workImage)
        val workName: TextView = view.findViewById(R.id.workName)
        val imageNum: TextView = view.findViewById(R.id.imageNum)
    }
}
