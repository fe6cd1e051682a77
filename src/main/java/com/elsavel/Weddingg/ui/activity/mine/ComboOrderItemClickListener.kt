/*
 * On an item click, reloads the combo order list with the stored user id, the activity's current
 * comboStatus and fixed values; the goods and hotel listeners pass "2" and "3" in place of "1".
 */
package com.elsavel.Weddingg.ui.activity.mine

import com.elsavel.Weddingg.bean.jsonPara.OrderListPara
import com.elsavel.Weddingg.ui.adapter.new_.OrderListRcAdapter
import com.elsavel.Weddingg.utils.MmkvHelper

class ComboOrderItemClickListener(private val activity: MineOrderListActivity) : OrderListRcAdapter.OnItemClickListener {
    override fun onItemClick() {
        activity.getOrderList(
            OrderListPara(
                MmkvHelper.getUserId(),
                "1",
                activity.comboStatus,
                "2",
                "1"
            )
        )
    }
}
