/*
 * Binds each ServiceFlag to a row that shows its name as a title above a nested vertical list.
 * ServiceFlagChildAdapter fills that list with the item's child entries as key/value rows.
 */
package com.elsavel.Weddingg.ui.adapter.combo

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.mine.ServiceFlag
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 服务标识
 */
class ServiceFlagAdapter(data: ArrayList<ServiceFlag>? = null) : BaseQuickAdapter<ServiceFlag, BaseViewHolder>(R.layout.service_flag_rc_item, data) {

    override fun convert(helper: BaseViewHolder, item: ServiceFlag) {
        // A new layout manager and a new child adapter are set on every bind, so a recycled row
        // never keeps the previous item's children.
        helper.getView<RecyclerView>(R.id.childBox).let {
            it.layoutManager = LinearLayoutManager(helper.itemView.context)
            it.adapter = ServiceFlagChildAdapter(item.child)
        }
        helper.setText(R.id.titleName, item.name)
    }

}
