/*
 * Binds each QuestionField to a row that shows only its fieldName, using the supplied layout and
 * an optional initial list.
 */
package com.elsavel.Weddingg.ui.adapter

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.community.QuestionField
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MarryQuestionFieldAdapter(
    layoutId: Int,
    data: ArrayList<QuestionField>? = null
) : BaseQuickAdapter<QuestionField, BaseViewHolder>(layoutId, data) {
    override fun convert(holder: BaseViewHolder, item: QuestionField) {
        holder.setText(R.id.fieldName, item.fieldName)
    }
}
