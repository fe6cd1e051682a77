/*
 * Opens the shop dynamic detail screen on click, passing sdyId and sdySellerId under keys with the
 * same names.
 */
package com.elsavel.Weddingg.ui.widget.clicklistener

import android.content.Context
import android.content.Intent
import android.view.View
import com.elsavel.Weddingg.ui.activity.shop.ShopDynamicDetailActivity

class WayToDynamicDetailOnClickListener(private val context: Context, private val sdyId: String?, private val sdySellerId: String?) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val intent = Intent(context, ShopDynamicDetailActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Both ids are nullable, so a null id is stored as a null extra rather than skipped.
        intent.putExtra("sdyId", sdyId)
        intent.putExtra("sdySellerId", sdySellerId)
        context.startActivity(intent)
    }
}
