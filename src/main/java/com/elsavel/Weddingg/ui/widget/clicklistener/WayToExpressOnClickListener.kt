/*
 * Opens the order express screen on click, giving it the order id under the key uodId, and starts
 * it in a new task so a non-activity context also works.
 */
package com.elsavel.Weddingg.ui.widget.clicklistener

import android.content.Context
import android.content.Intent
import android.view.View
import com.elsavel.Weddingg.ui.activity.mine.MineOrderExpressActivity

class WayToExpressOnClickListener(private val context: Context, private val uodId: String) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val intent = Intent(context, MineOrderExpressActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("uodId", uodId)
        context.startActivity(intent)
    }
}
