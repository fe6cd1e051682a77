/*
 * Binds an OrderGood into an order row with a rounded product image, name, "×" count and a
 * "￥"-prefixed total. A nested vertical list of spec rows is filled by MineCartTeamDetailAdapter.
 * It uses the same row layout as CarSubmitOrderItemAdapter but reads order fields instead of cart
 * fields.
 */
package com.elsavel.Weddingg.ui.adapter.mine

import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.order.OrderGood
import com.elsavel.Weddingg.common.image.ImageLoadEngine
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CarOrderDetailItemAdapter(data: ArrayList<OrderGood>? = null) : BaseQuickAdapter<OrderGood, BaseViewHolder>(R.layout.car_submit_order_rc_item, data) {

    override fun convert(helper: BaseViewHolder, item: OrderGood) {

        val rcView = helper.getView<RecyclerView>(R.id.rcView)

        ImageLoadEngine.loadRoundImage(item.goodsImg, helper.getView<ImageView>(R.id.goodsImage), 10f, 200, 0.72f)

        helper.setText(R.id.goodsName, item.ogGoodsName)
                .setText(R.id.goodsNum, "×" + item.ogGoodsNum)
                .setText(R.id.goodsPrice, "￥" + item.ogTotal)
                .setGone(R.id.goodsNum, item.goodsMold == "1")

        rcView.layoutManager = LinearLayoutManager(helper.itemView.context)

        // The nested adapter receives goodsMold and the count so its rows can depend on them. A
        // new adapter is built on every bind, so recycled rows never show stale specs.
        rcView.adapter = MineCartTeamDetailAdapter(item.userOrderCarSpecList, goodsMold = item.goodsMold, goodsNum = item.ogGoodsNum)

    }


}
