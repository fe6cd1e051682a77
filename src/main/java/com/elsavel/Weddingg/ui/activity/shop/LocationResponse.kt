/*
 * Writes the combo page's shop address line from a location callback. On success it shows the
 * distance from the user's position to the seller's coordinates, followed by the address. When
 * locating fails or permission is denied, it shows the address alone.
 */
package com.elsavel.Weddingg.ui.activity.shop

import android.widget.TextView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.index.AMapLocate
import com.elsavel.Weddingg.bean.shop.FirstCategoryShop
import com.elsavel.Weddingg.ui.utils.MapLocationUtil
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.amap.api.maps.model.LatLng

/**
 * The combo page's shop block: "distance  |  address" once the user is located and the seller has
 * coordinates, otherwise the address alone (as ShopAddressLocationResponse does for hotels).
 */
class LocationResponse(private val activity: ShopComboIndexActivity, private val seller: FirstCategoryShop) : MapLocationUtil.Response {
    override fun onSuccess(it: AMapLocate) {
        val text = try {
            // Without coordinates no distance can be computed, so the address is shown alone.
            if (seller.lat.isNullOrBlank() || seller.lng.isNullOrBlank()) {
                seller.sellerAddress
            } else {
                StringUtil.getDistance(it.latLng, LatLng(seller.lat.toDouble(), seller.lng.toDouble())) +
                        "  |  " + seller.sellerAddress
            }
        } catch (e: Exception) {
            seller.sellerAddress
        }
        // The ?. skips the update when the view isn't in the current layout.
        activity.findViewById<TextView>(R.id.shopAddressText)?.text = text
    }

    override fun onFailed(message: String) {
        activity.findViewById<TextView>(R.id.shopAddressText)?.text = seller.sellerAddress
    }

    override fun onDenied(permissions: List<String>?) {
        activity.findViewById<TextView>(R.id.shopAddressText)?.text = seller.sellerAddress
    }
}
