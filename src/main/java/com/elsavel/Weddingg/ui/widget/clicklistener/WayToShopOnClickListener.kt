/*
 * Opens the shop home page on click for one seller, passing its id under the key sellerId and
 * starting it in a new task.
 */
package com.elsavel.Weddingg.ui.widget.clicklistener

import android.content.Context
import android.content.Intent
import android.view.View
import com.elsavel.Weddingg.ui.activity.shop.ShopHomePageActivity

class WayToShopOnClickListener(private val context: Context, private val sellerId: String) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val intent = Intent(context, ShopHomePageActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("sellerId", sellerId)
        context.startActivity(intent)
    }
}
