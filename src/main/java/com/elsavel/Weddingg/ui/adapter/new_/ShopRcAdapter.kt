/*
 * Binds each FirstCategoryShop to a list row with load-more support, filling in the logo, gift
 * boxes, name, collection count, audit tag, star rating, verification badge and click targets. The
 * base adapter calls convert for each row it shows. The address line starts with a distance only
 * after refresh has stored an origin point. refresh is the only code that sets latLng1, and it
 * rebinds every row so the distances appear.
 */
package com.elsavel.Weddingg.ui.adapter.new_

import android.widget.ImageView
import android.widget.LinearLayout

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.shop.FirstCategoryShop
import com.elsavel.Weddingg.common.image.ImageLoadEngine
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.elsavel.Weddingg.ui.widget.clicklistener.InsertCollectionOnClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToHotelOnClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToShopOnClickListener
import com.amap.api.maps.model.LatLng
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hedgehog.ratingbar.RatingBar

class ShopRcAdapter(layoutResId: Int, data: MutableList<FirstCategoryShop>) :
    BaseQuickAdapter<FirstCategoryShop, BaseViewHolder>(layoutResId, data),
    LoadMoreModule {
    /**
     * Stays null until refresh is called, and while it is null every row shows only the plain
     * seller address.
     */
    private var latLng1: LatLng? = null //外面传入的定位原点 原点LatLng

    override fun convert(holder: BaseViewHolder, item: FirstCategoryShop) {
        ImageLoadEngine.loadImage(
            item.logoUrl,
            holder.getView<ImageView>(R.id.shopIcon),
            R.mipmap.default_loading,
            10f,
            200,
            200
        ) //商家头像 ImageView
        // setGone hides a view when its argument is true, so each gift box is hidden when its text
        // is null or blank. The auditing tag shows for any examStatus other than "2".
        holder.setGone(R.id.comeBox, item.arrivalGift.isNullOrBlank())
            .setGone(R.id.preBox, item.consultingStar.isNullOrBlank())
            .setText(R.id.title, item.sellerName) //商家名称 TextView
            .setText(R.id.consultGift, item.consultingStar) //提前预约有礼 TextView
            .setText(R.id.comeGift, item.arrivalGift) //到店有礼 TextView
            .setText(R.id.collectNum, item.collectionCount.toString()) //已收藏 TextView
            .setGone(R.id.auditingTag, item.examStatus != "2") //审核中标识

        //商家距离判断是否展示
        if (latLng1 != null) {
            // A row without both coordinates falls back to the plain address even when an origin
            // is known.
            if (item.lat.isNullOrBlank() || item.lng.isNullOrBlank()) { //没有经纬度
                holder.setText(R.id.shopAddress, item.sellerAddress) //商家地址 TextView
            } else {
                try {
                    //当前位置到商家距离 LatLng(纬度，经度)
                    val distance = StringUtil.getDistance(
                        latLng1!!, LatLng(
                            item.lat!!.toDouble(),
                            item.lng!!.toDouble()
                        )
                    )
                    // The result is the distance text, then two spaces, a bar and two spaces, then
                    // the address.
                    holder.setText(R.id.shopAddress, "$distance  |  ${item.sellerAddress}")
                } catch (e: Exception) { //抛出NumberFormatException
                    holder.setText(R.id.shopAddress, item.sellerAddress) //商家地址 TextView
                }
            }
        } else
            holder.setText(R.id.shopAddress, item.sellerAddress) //商家地址 TextView

        //星级判断
        //防止null
        if (item.sellerEvaluateStar == null || item.sellerEvaluateStar!! > 5) {
            // A null star, or any value above 5 (for example 6), is treated as unrated: the bar is
            // set to 0 and the text reads "暂无评分". A value of exactly 5 is shown as given.
            holder.getView<RatingBar>(R.id.ratingBar).star = 0f
            holder.setText(R.id.shopStarText, "暂无评分")
        } else {
            holder.getView<RatingBar>(R.id.ratingBar).star = item.sellerEvaluateStar!!
            holder.setText(R.id.shopStarText, "${item.sellerEvaluateStar}分")
        }
        //收藏
        val collectBox = holder.getView<LinearLayout>(R.id.collectBox)
        // A new listener is attached on every bind, replacing the one left on a recycled row, with
        // the sellerId, "1" and the adapter context.
        collectBox.setOnClickListener(
            InsertCollectionOnClickListener(
                item.sellerId,
                "1",
                context
            )
        )

        //classId为12时是酒店,其余为店铺
        if (item.classId == "12") {
            // The row click opens either the hotel or the shop screen; both are given the
            // sellerId.
            holder.itemView.setOnClickListener(WayToHotelOnClickListener(context, item.sellerId))
        } else {
            holder.itemView.setOnClickListener(WayToShopOnClickListener(context, item.sellerId))
        }
        //显示品牌或者品质 1品牌标签 2品质标签
        holder.setVisible(R.id.verifyIcon, false)
        // The icon is reset to not visible just above because rows are recycled. It reappears only
        // for applyType "1" or "2"; any other value, or a null authentication, keeps it hidden.
        if (item.sellerQualityAuthentication != null) {
            when (item.sellerQualityAuthentication!!.applyType) {
                "1" -> {
                    holder.setVisible(R.id.verifyIcon, true)
                        .setImageResource(R.id.verifyIcon, R.mipmap.pinpairenz)
                }
                "2" -> {
                    holder.setVisible(R.id.verifyIcon, true)
                        .setImageResource(R.id.verifyIcon, R.mipmap.pingzhirenzheng)
                }
            }
        }
    }

    /**
     * Stores the origin and calls notifyDataSetChanged, so every visible row is rebound and gets
     * its distance prefix.
     */
    fun refresh(latLng: LatLng) {
        latLng1 = latLng
        notifyDataSetChanged()
    }
}
