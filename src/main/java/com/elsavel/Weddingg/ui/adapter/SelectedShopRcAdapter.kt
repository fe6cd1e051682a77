/*
 * Binds a fixed list of FirstCategoryShop entries into selected_shop_item rows showing name,
 * stars, an optional badge, address, collection count and a cover thumbnail. ViewHolder looks up
 * the row's views once, so binding only assigns data. The distance prefix depends on latLng1,
 * shared adapter state that stays null until updateDistance supplies a position and rebinds every
 * row.
 */
package com.elsavel.Weddingg.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.shop.FirstCategoryShop
import com.elsavel.Weddingg.ui.utils.SimpleDraweeUtil
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToHotelOnClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToShopOnClickListener
import com.amap.api.maps.model.LatLng
import com.facebook.drawee.view.SimpleDraweeView
import com.hedgehog.ratingbar.RatingBar

class SelectedShopRcAdapter(
    private val selectedShopItemList: List<FirstCategoryShop>
) : RecyclerView.Adapter<SelectedShopRcAdapter.ViewHolder>() {


    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val shopName: TextView = view.findViewById(R.id.shopName)
        val shopWuyou: ImageView = view.findViewById(R.id.shopWuyou)
        val shopStar: RatingBar = view.findViewById(R.id.shopStar)
        val shopScore: TextView = view.findViewById(R.id.shopScore)
        val shopAuth: ImageView = view.findViewById(R.id.shopAuth)
        val shopLocation: TextView = view.findViewById(R.id.shopLocation)
        val collectNum: TextView = view.findViewById(R.id.collectNum)
        val shopImage: SimpleDraweeView = view.findViewById(R.id.shopImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.selected_shop_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = selectedShopItemList.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val shopItem = selectedShopItemList[position]
        holder.shopName.text = shopItem.sellerName
        // A missing rating shows zero stars and a placeholder label, so a recycled row never keeps
        // the previous shop's score.
        if (shopItem.sellerEvaluateStar != null) {
            holder.shopStar.setStar(shopItem.sellerEvaluateStar)
            holder.shopScore.text = shopItem.sellerEvaluateStar.toString()
        } else {
            holder.shopStar.setStar(0f)
            holder.shopScore.text = "暂无评分"
        }
        if (shopItem.sellerQualityAuthentication != null) {
            // The badge is made visible first because a recycled holder may still be GONE from an
            // earlier shop. Only applyType "1" or "2" keeps it shown.
            holder.shopAuth.visibility = View.VISIBLE
            when (shopItem.sellerQualityAuthentication.applyType) {
                "1" -> {
                    holder.shopAuth.setImageResource(R.mipmap.pinpairenz)
                }

                "2" -> {
                    holder.shopAuth.setImageResource(R.mipmap.pingzhirenzheng)
                }

                else -> holder.shopAuth.visibility = View.GONE
            }
        } else {
            holder.shopAuth.visibility = View.GONE
        }
        // The distance is added only when a user position is known and both coordinate strings are
        // non-blank. For example, before updateDistance runs, latLng1 is null and the row shows
        // just sellerAddress.
        holder.shopLocation.text = if (latLng1 != null && !shopItem.lat.isNullOrBlank() && !shopItem.lng.isNullOrBlank()) {
            try {
                val latlng2 = LatLng(shopItem.lat.toDouble(), shopItem.lng.toDouble())
                StringUtil.getDistance(latLng1, latlng2) + "  |  " + shopItem.sellerAddress
            } catch (e: Exception) {
                shopItem.sellerAddress
            }
        } else {
            shopItem.sellerAddress
        }
        holder.collectNum.text = shopItem.collectionCount.toString()
        if (shopItem.coverPaths.isNullOrEmpty()) {
            holder.shopImage.setImageURI("")
        } else {
            SimpleDraweeUtil.showThumb(holder.shopImage, shopItem.coverPaths[0].url, 300, 300)
        }
        // tip: 点击事件
        if (shopItem.classId != null && shopItem.classId == "12") {
            // The listener is set again on every bind, so a recycled row never keeps the previous
            // shop's sellerId. classId "12" goes to the hotel listener, and anything else,
            // including null, goes to the shop listener.
            holder.itemView.setOnClickListener(
                WayToHotelOnClickListener(
                    context,
                    shopItem.sellerId
                )
            )
        } else {
            holder.itemView.setOnClickListener(
                WayToShopOnClickListener(
                    context,
                    shopItem.sellerId
                )
            )
        }
    }

    private var latLng1: LatLng? = null

    @SuppressLint("NotifyDataSetChanged")
    fun updateDistance(latLng: LatLng) {
        // The position is stored for all later binds, and notifyDataSetChanged rebinds every
        // visible row so the distances appear at once.
        latLng1 = latLng
        notifyDataSetChanged()
    }
}
