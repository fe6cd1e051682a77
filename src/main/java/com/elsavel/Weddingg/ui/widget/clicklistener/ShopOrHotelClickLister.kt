/*
 * On click, opens either the hotel home page or the shop home page for a seller, depending on
 * classId. The two screens receive the seller id under different extra keys: "bhSellerId" for the
 * hotel page and "sellerId" for the shop page.
 */
package com.elsavel.Weddingg.ui.widget.clicklistener

import android.content.Context
import android.content.Intent
import android.view.View
import com.elsavel.Weddingg.ui.activity.hotel.HotelHomePageActivity
import com.elsavel.Weddingg.ui.activity.shop.ShopHomePageActivity

/**
 * 商家信息点击事件，classId 为 "12" 时进入酒店主页，否则进入店铺主页
 */
class ShopOrHotelClickLister(context: Context, sellerId: String, classId: String?) : View.OnClickListener {
    private var cox: Context? = context
    private var sellerId: String = sellerId
    private var classId: String? = classId
    override fun onClick(v: View?) {
        // Only the exact string "12" reaches the hotel page. A null value or any other value, such
        // as "5", goes to the shop page.
        if (classId == "12"){
            val intent = Intent(cox, HotelHomePageActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("bhSellerId", sellerId)
            cox!!.startActivity(intent)
        }else{
            val intent=Intent(cox, ShopHomePageActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("sellerId", sellerId)
            cox!!.startActivity(intent)
        }
    }
}
