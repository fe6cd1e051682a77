/*
 * On click, hands the stored soId to GetIntentUtil.skipRule with the rule code "102" and an empty
 * last argument, leaving the navigation to that helper.
 */
package com.elsavel.Weddingg.ui.widget.clicklistener

import android.content.Context
import android.view.View
import com.elsavel.Weddingg.ui.utils.GetIntentUtil

class WayToWorkOnClickListener(private val context: Context, private val soId: String) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        GetIntentUtil.skipRule("102", context, soId, "")
    }
}
