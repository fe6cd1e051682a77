/*
 * Opens the mall index screen on click for one goods item, passing its id under the key goodsId
 * and setting the new-task flag so any context can start it.
 */
package com.elsavel.Weddingg.ui.widget.clicklistener

import android.content.Context
import android.content.Intent
import android.view.View
import com.elsavel.Weddingg.ui.activity.mall.MallIndexActivity

class WayToGoodOnClickListener(private val context: Context, private val goodsId: String) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val intent = Intent(context, MallIndexActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("goodsId", goodsId)
        context.startActivity(intent)
    }
}
