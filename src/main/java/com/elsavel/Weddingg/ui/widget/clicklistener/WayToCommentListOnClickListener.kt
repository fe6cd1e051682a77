/*
 * Opens the shop comment list screen when a view is clicked, passing the goods and seller ids
 * under the keys ueGoodsId and ueSellerId.
 */
package com.elsavel.Weddingg.ui.widget.clicklistener

import android.content.Context
import android.content.Intent
import android.view.View
import com.elsavel.Weddingg.ui.activity.shop.ShopCommentListActivity

class WayToCommentListOnClickListener(private val context: Context, private val goodsId: String, private val sellerId: String) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val intent = Intent(context, ShopCommentListActivity::class.java)
        // NEW_TASK lets the start succeed even when the context is not an activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("ueGoodsId", goodsId)
        intent.putExtra("ueSellerId", sellerId)
        context.startActivity(intent)
    }
}
