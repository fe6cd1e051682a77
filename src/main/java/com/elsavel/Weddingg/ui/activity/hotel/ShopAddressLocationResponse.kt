/*
 * Fills the shop address line on the hotel home page once a location lookup ends. On success, if
 * the seller's lat and lng are present and parse, the line shows the distance from the user's
 * position before the address. In every other case it shows only the address.
 */
package com.elsavel.Weddingg.ui.activity.hotel

import android.widget.TextView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.index.AMapLocate
import com.elsavel.Weddingg.bean.shop.FirstCategoryShop
import com.elsavel.Weddingg.ui.utils.MapLocationUtil
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.amap.api.maps.model.LatLng

class ShopAddressLocationResponse(private val activity: HotelHomePageActivity,private val seller: FirstCategoryShop): MapLocationUtil.Response {
    override fun onSuccess(location: AMapLocate) {
        activity.findViewById<TextView>(R.id.shopAddressText).text =
            if (seller.lat.isNullOrBlank()) {
                seller.sellerAddress
            } else {
                if (seller.lng.isNullOrBlank()) {
                    seller.sellerAddress
                } else {
                    try {
                        StringUtil.getDistance(
                            location.latLng,
                            LatLng(
                                seller.lat.toDouble(),
                                seller.lng.toDouble()
                            )
                        ) + "  |  " + seller.sellerAddress
                    } catch (e: Exception) {
                        seller.sellerAddress
                    }
                }
            }
    }

    override fun onFailed(message: String) {
        activity.findViewById<TextView>(R.id.shopAddressText).text = seller.sellerAddress
    }

    /**
     * Denied location permission gets the same plain address as a failed lookup.
     */
    override fun onDenied(permissions: List<String>?) {
        activity.findViewById<TextView>(R.id.shopAddressText).text = seller.sellerAddress
    }
}
