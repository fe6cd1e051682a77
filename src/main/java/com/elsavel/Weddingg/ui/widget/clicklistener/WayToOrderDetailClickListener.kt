/*
 * Opens an order detail screen on click, choosing how to get there by the order's type.
 */
package com.elsavel.Weddingg.ui.widget.clicklistener

import android.content.Context
import android.content.Intent
import android.view.View
import com.elsavel.Weddingg.bean.jsonPara.OrderDetailPara
import com.elsavel.Weddingg.ui.activity.mine.MineOrderDetailActivity
import com.alibaba.android.arouter.launcher.ARouter
import java.io.Serializable

class WayToOrderDetailClickListener(private val context: Context, private val orderDetailPara: OrderDetailPara) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Order type "4" goes through ARouter by the path /mine/carOrderDetail, and every other
        // type starts MineOrderDetailActivity directly; both routes carry the same object under
        // orderDetailPara.
        if (orderDetailPara.uodOrderType == "4") {
            ARouter.getInstance().build("/mine/carOrderDetail")
                .withSerializable("orderDetailPara", orderDetailPara as Serializable).navigation()
        } else {
            // This intent sets no NEW_TASK flag, unlike the other listeners, so the context passed
            // in needs to be an activity.
            val intent = Intent(context, MineOrderDetailActivity::class.java)
            intent.putExtra("orderDetailPara", orderDetailPara as Serializable)
            context.startActivity(intent)
        }
    }
}
