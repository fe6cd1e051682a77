/*
 * Binds a CarTeamItem into the same order row layout as CarOrderDetailItemAdapter, with a rounded
 * spec image, spec name, "×" count and showPrice as given, without a currency prefix. A nested
 * list of cart detail rows is filled by MineCartTeamDetailAdapter.
 */
package com.elsavel.Weddingg.ui.adapter.mine

import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.mine.CarTeamItem
import com.elsavel.Weddingg.common.image.ImageLoadEngine
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CarSubmitOrderItemAdapter(data: ArrayList<CarTeamItem>? = null) : BaseQuickAdapter<CarTeamItem, BaseViewHolder>(R.layout.car_submit_order_rc_item, data) {

    override fun convert(helper: BaseViewHolder, item: CarTeamItem) {

        val rcView = helper.getView<RecyclerView>(R.id.rcView)

        ImageLoadEngine.loadRoundImage(item.specImg, helper.getView<ImageView>(R.id.goodsImage), 10f, 200, 0.72f)

        helper.setText(R.id.goodsName, item.specName)
                .setText(R.id.goodsNum, "×" + item.goodsNum)
                .setText(R.id.goodsPrice, item.showPrice)
                .setGone(R.id.goodsNum, item.goodsMold == "1")

        rcView.layoutManager = LinearLayoutManager(helper.itemView.context)

        // The nested adapter and layout manager are recreated per bind, passing goodsMold and
        // goodsNum so the detail rows can depend on them.
        rcView.adapter = MineCartTeamDetailAdapter(item.userShoppingCarDetailList, goodsMold = item.goodsMold, goodsNum = item.goodsNum)

    }


}
