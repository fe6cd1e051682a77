/*
 * Opens the banquet hall detail screen when a hall is tapped on the hotel home page. It passes the
 * seller address, the tapped position, the seller and hall ids, and the hotel's menu list as
 * extras.
 */
package com.elsavel.Weddingg.ui.activity.hotel

import android.content.Intent
import com.elsavel.Weddingg.bean.hotel.BanquetHall
import com.elsavel.Weddingg.bean.hotel.HotelDetail
import com.elsavel.Weddingg.bean.shop.FirstCategoryShop
import com.elsavel.Weddingg.ui.adapter.HotelHomePlaceRcAdapter
import java.io.Serializable

class HotelPlaceItemClickListener(private val activity: HotelHomePageActivity, private val seller: FirstCategoryShop,private val hotelDetail: HotelDetail): HotelHomePlaceRcAdapter.OnItemClickListener {
    override fun onItemClick(place: BanquetHall, position: Int) {
        val intent = Intent(activity.baseContext, HotelPlaceDetailActivity::class.java)
            .apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        intent.putExtra("address", seller.sellerAddress)
        intent.putExtra("position", position)
        intent.putExtra("bhSellerId", seller.sellerId)
        intent.putExtra("bhId", place.bhId)

        // The list goes under "menuList", the same key HotelChooseMenuActivity reads. It must be
        // Serializable for putExtra, and the cast throws at run time if it is not.
        intent.putExtra("menuList", hotelDetail.sellerBanquetHallMenuList as Serializable)
        activity.startActivity(intent)
    }
}
