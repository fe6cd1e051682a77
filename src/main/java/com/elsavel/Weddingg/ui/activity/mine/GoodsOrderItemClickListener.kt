/*
 * On an item click, reloads the goods order list with the stored user id, the activity's current
 * goodStatus and fixed values, passing "2" where the combo listener passes "1".
 */
package com.elsavel.Weddingg.ui.activity.mine

import com.elsavel.Weddingg.bean.jsonPara.OrderListPara
import com.elsavel.Weddingg.ui.adapter.new_.OrderListRcAdapter
import com.elsavel.Weddingg.utils.MmkvHelper

class GoodsOrderItemClickListener(private val activity: MineOrderListActivity) : OrderListRcAdapter.OnItemClickListener {
    override fun onItemClick() {
        activity.getGoodsOrderList(
            OrderListPara(
                MmkvHelper.getUserId(),
                "2",
                activity.goodStatus,
                "2",
                "1"
            )
        )
    }
}
