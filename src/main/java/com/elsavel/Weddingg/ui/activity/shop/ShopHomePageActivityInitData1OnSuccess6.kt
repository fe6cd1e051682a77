/*
 * Location callback that fills the shop's location text once a device location lookup ends. On
 * success it shows the distance from the device to the seller followed by the seller's address. It
 * shows only the address when the seller has no coordinates, when the lookup fails or when
 * permission is denied.
 */
package com.elsavel.Weddingg.ui.activity.shop

import android.widget.TextView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.index.AMapLocate
import com.elsavel.Weddingg.bean.shop.FirstCategoryShop
import com.elsavel.Weddingg.ui.utils.MapLocationUtil
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.amap.api.maps.model.LatLng

class ShopHomePageActivityInitData1OnSuccess6(private val activity: ShopHomePageActivity, private val seller: FirstCategoryShop) : MapLocationUtil.Response {
    override fun onSuccess(it: AMapLocate) {
        activity.findViewById<TextView>(R.id.shopLocation).text =
                if (seller.lat.isNullOrBlank() || seller.lng.isNullOrBlank()
                ) seller.sellerAddress
                else {
                    try {
                        StringUtil.getDistance(it.latLng, LatLng(seller.lat!!.toDouble(), seller.lng!!.toDouble())) + "  |  " + seller.sellerAddress
                    } catch (e: Exception) {
                        seller.sellerAddress
                    }
                }
    }

    override fun onFailed(message: String) {
        activity.findViewById<TextView>(R.id.shopLocation).text = seller.sellerAddress
    }

    override fun onDenied(permissions: List<String>?) {
        activity.findViewById<TextView>(R.id.shopLocation).text = seller.sellerAddress
    }
}
