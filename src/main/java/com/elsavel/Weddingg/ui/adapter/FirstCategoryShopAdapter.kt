/*
 * Binds shop cards: logo, name, rating, status badge, location line, gift boxes, collection count
 * and click targets. The shop list is owned by the adapter and grows through refresh, which
 * notifies only the appended range. An optional user location, set through updateDistance, is
 * shared by every row. Once it is set, all rows rebind so the location text can prefix a distance
 * to the address. The collect button and the whole card each get a fresh listener on every bind,
 * built from that row's seller, so recycled views never act on a previous shop.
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
import com.elsavel.Weddingg.common.image.ImageLoadEngine
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.elsavel.Weddingg.ui.widget.clicklistener.InsertCollectionOnClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToHotelOnClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToShopOnClickListener
import com.amap.api.maps.model.LatLng
import com.hedgehog.ratingbar.RatingBar

class FirstCategoryShopAdapter(private val firstCategoryShopList: MutableList<FirstCategoryShop>) :
    RecyclerView.Adapter<FirstCategoryShopAdapter.ViewHolder>() {

    /**
     * Null until updateDistance is first called. While it is null, every row shows only the seller
     * address.
     */
    private var latLng1: LatLng? = null

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val wuyouLogo: ImageView = view.findViewById(R.id.wuyouLogo)
        val shopImage: ImageView = view.findViewById(R.id.shopImage)
        val shopName: TextView = view.findViewById(R.id.shopName)
        val shopStar: RatingBar = view.findViewById(R.id.shopStar)
        val shopStarText: TextView = view.findViewById(R.id.shopStarText)
        val shopLocation: TextView = view.findViewById(R.id.shopLocation)
        val consultGift: TextView = view.findViewById(R.id.consultGift)
        val comeGift: TextView = view.findViewById(R.id.comeGift)
        val collectNum: TextView = view.findViewById(R.id.collectNum)
        val btnCollect: LinearLayout = view.findViewById(R.id.btnCollect)
        val verifyIcon: ImageView = view.findViewById(R.id.verifyIcon)
        val consultBox: LinearLayout = view.findViewById(R.id.consultBox)
        val comeBox: LinearLayout = view.findViewById(R.id.comeBox)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.first_category_shop, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return firstCategoryShopList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val item = firstCategoryShopList[position]
        // 加载LOGO
        ImageLoadEngine.loadImage(
            item.logoUrl, holder.shopImage, R.mipmap.default_loading,
            10f, 200, 200
        )

        // 商家名称
        holder.shopName.text = item.sellerName
        // 评分
        val star = item.sellerEvaluateStar
        // A missing rating still resets the bar to zero stars, and the placeholder text replaces
        // any value left on a recycled view.
        if (star == null) {
            holder.shopStar.setStar(0f)
            holder.shopStarText.text = "暂无评分"
        } else {
            holder.shopStar.setStar(star)
            holder.shopStarText.text = star.toString()
        }
        // 无忧商家
        if (!item.examStatus.isNullOrEmpty() && item.examStatus == "2") {
            holder.wuyouLogo.visibility = View.VISIBLE
        } else {
            holder.wuyouLogo.visibility = View.GONE
        }
        // 计算距离
        if (latLng1 != null) {
            if (!item.lat.isNullOrBlank() && !item.lng.isNullOrBlank()) {
                try {
                    holder.shopLocation.text =
                        StringUtil.getDistance(latLng1, LatLng(item.lat.toDouble(), item.lng.toDouble())) +
                                "  |  " + item.sellerAddress
                } catch (e: Exception) {
                    holder.shopLocation.text = item.sellerAddress
                }
            } else {
                holder.shopLocation.text = item.sellerAddress
            }
        } else {
            holder.shopLocation.text = item.sellerAddress
        }

        //优惠券
        holder.consultBox.visibility =
            if (item.consultingStar.isNullOrBlank()) View.GONE else View.VISIBLE
        holder.comeBox.visibility =
            if (item.arrivalGift.isNullOrBlank()) View.GONE else View.VISIBLE
        holder.consultGift.text = item.consultingStar
        holder.comeGift.text = item.arrivalGift
        // 收藏数
        holder.collectNum.text = item.collectionCount.toString()

        // Rebuilt on every bind with this row's sellerId and the fixed "1" argument.
        holder.btnCollect.setOnClickListener(
            InsertCollectionOnClickListener(
                item.sellerId,
                "1",
                context
            )
        )

        /**
         * 认证标识 1 品牌认证 2 品质认证
         */
        holder.verifyIcon.visibility = View.INVISIBLE
        // The icon was made INVISIBLE just above, so a null authentication or any applyType other
        // than the two handled ones keeps the badge hidden while still holding its space.
        item.sellerQualityAuthentication?.let {
            when (it.applyType) {
                "1" -> {
                    holder.verifyIcon.visibility = View.VISIBLE
                    holder.verifyIcon.setImageResource(R.mipmap.pinpairenz)
                }
                "2" -> {
                    holder.verifyIcon.visibility = View.VISIBLE
                    holder.verifyIcon.setImageResource(R.mipmap.pingzhirenzheng)
                }
            }
        }

        // 如果 是酒店
        if (item.classId != null && item.classId == "12") {
            // The card's listener is replaced on every bind, so a recycled view opens the seller
            // currently shown.
            holder.itemView.setOnClickListener(WayToHotelOnClickListener(context, item.sellerId))
        } else {
            holder.itemView.setOnClickListener(WayToShopOnClickListener(context, item.sellerId))
        }
    }

    /**
     * Appends to the existing list and notifies only the new range. The start index is the new
     * size minus the added count: with 20 rows and 10 new ones, this inserts 10 rows at position
     * 20. An empty list inserts nothing.
     */
    fun refresh(itemList: List<FirstCategoryShop>) {
        firstCategoryShopList.addAll(itemList)
        notifyItemRangeInserted(firstCategoryShopList.size - itemList.size, itemList.size)
    }

    /**
     * 更新我的地址
     */
    fun updateDistance(latLng: LatLng) {
        // Rebinds every row, since the location text of each visible row depends on this position.
        latLng1 = latLng
        notifyDataSetChanged()
    }
}
