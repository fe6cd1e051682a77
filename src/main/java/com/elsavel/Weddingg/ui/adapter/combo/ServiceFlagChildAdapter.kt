/*
 * Renders ServiceFlagChild entries as two-text rows, with the key in titleName and the value in
 * contentName. ServiceFlagAdapter creates one instance for each parent row.
 */
package com.elsavel.Weddingg.ui.adapter.combo

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.mine.ServiceFlagChild
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ServiceFlagChildAdapter(data: ArrayList<ServiceFlagChild>? = null) : BaseQuickAdapter<ServiceFlagChild, BaseViewHolder>(R.layout.service_flag_child_rc_item, data) {

    /**
     * Both texts are set on every bind, so a recycled row always shows the current entry.
     */
    override fun convert(helper: BaseViewHolder, item: ServiceFlagChild) {
        helper.setText(R.id.titleName, item.key)
                .setText(R.id.contentName, item.value)
    }

}
