/*
 * On click, opens ShopMapActivity and passes the whole seller object as a Parcelable extra under
 * the key "seller".
 */
package com.elsavel.Weddingg.ui.widget.clicklistener

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.View
import com.elsavel.Weddingg.bean.shop.FirstCategoryShop
import com.elsavel.Weddingg.ui.activity.shop.ShopMapActivity

/**
 * 商家地址的点击事件
 */
class MapOnClickListener(context: Context, seller: FirstCategoryShop) : View.OnClickListener {
    private var cox: Context? = context
    private var seller: FirstCategoryShop = seller
    override fun onClick(v: View?) {
        val intent= Intent(cox,ShopMapActivity::class.java)
            .putExtra("seller",seller as Parcelable)
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when cox is not an Activity context.
        intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
        cox!!.startActivity(intent)
    }
}
