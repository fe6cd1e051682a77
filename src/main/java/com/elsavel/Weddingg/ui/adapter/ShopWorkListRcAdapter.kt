/*
 * Binds each ShopHomeWork to a card with a square work thumbnail, the work name, and the seller's
 * name and logo. Tapping a card hands the work's soId to GetIntentUtil.skipRule, which decides
 * where to go.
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

class ShopWorkListRcAdapter(private val shopHomeWorkList: MutableList<ShopHomeWork>) :
    RecyclerView.Adapter<ShopWorkListRcAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.work_list_rc_item, parent, false))
    }

    override fun getItemCount() = shopHomeWorkList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder.itemView){
            shopHomeWorkList[position].run {
                // Forces a 1:1 frame for the work image, whatever the shape of the source image.
                holder.workImage.aspectRatio = 1.0f
                SimpleDraweeUtil.showThumb(holder.workImage, verticalImg, 300, 300)

                holder.workName.text = opusName

                holder.shopName.text = sellerName
                // The seller logo is requested at a much smaller thumbnail size than the work
                // image above.
                SimpleDraweeUtil.showThumb(holder.shopImage, sellerLogo, 10, 10)

                // Inside run, this call resolves to the item view's setOnClickListener, so the
                // whole card is the tap target. It is replaced on every bind, so a recycled card
                // opens the soId of the work it currently shows.
                setOnClickListener {
                    GetIntentUtil.skipRule("102", context, soId, "")
                }
            }
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val workImage: SimpleDraweeView = view.findViewById(R.id.workImage)
        val workName: TextView = view.findViewById(R.id.workName)
        val shopImage: SimpleDraweeView = view.findViewById(R.id.shopImage)
        val shopName: TextView = view.findViewById(R.id.shopName)
    }
}
