/*
 * Shows each ComboCategory as one text row holding its parentName; no click handling is set here.
 */
package com.elsavel.Weddingg.ui.adapter

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.ComboCategory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MarryTopicCategoryAdapter(
    layoutResId: Int,
    data: ArrayList<ComboCategory>? = null
) : BaseQuickAdapter<ComboCategory, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: ComboCategory) {
        helper.setText(R.id.fieldName, item.parentName)
    }

}
