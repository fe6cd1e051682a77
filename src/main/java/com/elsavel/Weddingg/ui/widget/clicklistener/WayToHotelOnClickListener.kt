/*
 * Opens the hotel home page on click for one seller, starting it in a new task.
 */
package com.elsavel.Weddingg.ui.widget.clicklistener

import android.content.Context
import android.content.Intent
import android.view.View
import com.elsavel.Weddingg.ui.activity.hotel.HotelHomePageActivity

class WayToHotelOnClickListener(private val context: Context, private val sellerId: String) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val intent = Intent(context, HotelHomePageActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The seller id is stored under bhSellerId here, while the shop home page listener uses
        // sellerId.
        intent.putExtra("bhSellerId", sellerId)
        context.startActivity(intent)
    }
}
