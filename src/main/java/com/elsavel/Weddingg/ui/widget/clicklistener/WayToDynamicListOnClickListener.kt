/*
 * Opens the shop dynamic list screen on click for one seller.
 */
package com.elsavel.Weddingg.ui.widget.clicklistener

import android.content.Context
import android.content.Intent
import android.view.View
import com.elsavel.Weddingg.ui.activity.shop.ShopDynamicListActivity

class WayToDynamicListOnClickListener(private val context: Context, private val sellerId: String) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val intent = Intent(context, ShopDynamicListActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The seller id goes under sdySellerId, the same key the dynamic detail listener uses, not
        // under sellerId.
        intent.putExtra("sdySellerId", sellerId)
        context.startActivity(intent)
    }
}
