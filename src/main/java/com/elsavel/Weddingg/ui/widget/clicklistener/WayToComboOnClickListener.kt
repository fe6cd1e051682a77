/*
 * On click, passes the goods id, class id and goods version to GetIntentUtil.skipRule, with the
 * fixed first argument "16" and the stored context.
 */
package com.elsavel.Weddingg.ui.widget.clicklistener

import android.content.Context
import android.view.View
import com.elsavel.Weddingg.ui.utils.GetIntentUtil

/**
 * 跳转去购买信息
 */
class WayToComboOnClickListener(
        val context: Context,
        val goodsId: String?,
        val classId: String?,
        private val goodsVersion: String?) : View.OnClickListener {
    override fun onClick(v: View?) {
        GetIntentUtil.skipRule("16",context,goodsId,classId,goodsVersion)
    }
}
