/*
 * Opens a seller's work list on click, choosing the screen by class id and passing along the
 * seller id and a position.
 */
package com.elsavel.Weddingg.ui.widget.clicklistener

import android.content.Context
import android.content.Intent
import android.view.View
import com.elsavel.Weddingg.ui.activity.shop.ShopPrintListActivity
import com.elsavel.Weddingg.ui.activity.shop.ShopPrintListIndexActivity

class WayToWorkListOnClickListener(
    private val context: Context,
    private val sellerId: String,
    private val classId: String,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Class id "7" opens ShopPrintListActivity, and any other value, such as "3", opens
        // ShopPrintListIndexActivity.
        val intent =
            if (classId == "7") {
                Intent(context, ShopPrintListActivity::class.java)
            } else {
                Intent(context, ShopPrintListIndexActivity::class.java)
            }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("sellerId", sellerId)
        // Both screens get the same sellerId and position extras, so the class id changes only
        // which screen opens.
        intent.putExtra("position", position)
        context.startActivity(intent)
    }
}
