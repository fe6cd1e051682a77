/*
 * On an item click, reloads the hotel order list with the stored user id, the activity's current
 * hotelStatus and fixed values, passing "3" where the combo listener passes "1".
 */
package com.elsavel.Weddingg.ui.activity.mine

import com.elsavel.Weddingg.bean.jsonPara.OrderListPara
import com.elsavel.Weddingg.ui.adapter.new_.OrderListRcAdapter
import com.elsavel.Weddingg.utils.MmkvHelper

class HotelOrderItemClickListener(private val activity: MineOrderListActivity) : OrderListRcAdapter.OnItemClickListener {
    override fun onItemClick() {
        activity.getHotelOrderList(
            OrderListPara(
                MmkvHelper.getUserId(),
                "3",
                activity.hotelStatus,
                "2",
                "1"
            )
        )
    }
}
