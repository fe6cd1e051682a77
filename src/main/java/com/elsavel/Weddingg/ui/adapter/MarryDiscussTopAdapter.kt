/*
 * Lays out discussion categories so that each row except the last opens that category's topic
 * list. The last row has its own look and opens the topic square. Whether a row is last is worked
 * out from the current data size each time it is bound.
 */
package com.elsavel.Weddingg.ui.adapter

import android.content.Intent
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.ComboCategory
import com.elsavel.Weddingg.ui.activity.marry.MarryTopicListActivity
import com.elsavel.Weddingg.ui.activity.marry.MarryTopicSquareActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MarryDiscussTopAdapter(data: ArrayList<ComboCategory>? = null) :
        BaseQuickAdapter<ComboCategory, BaseViewHolder>(R.layout.marry_discuss_top_rc_item, data) {
    override fun convert(helper: BaseViewHolder, item: ComboCategory) {
        val index = helper.adapterPosition
        val context = helper.itemView.context
        helper.setText(R.id.topicName, item.parentName)
        var isLastItem = index == data.size - 1
        // Only rows at positions 0 to 2 that are not last get the hot icon, so with three items
        // position 2 is last and shows none.
        helper.setVisible(R.id.hotIcon, index < 3 && !isLastItem)
        helper.setGone(R.id.icon1, isLastItem)
        helper.setGone(R.id.icon2, !isLastItem)
        helper.setGone(R.id.topicName, isLastItem)
        helper.setGone(R.id.otherName, !isLastItem)
        // The click handler and background are set in both branches because a recycled row can
        // switch between being last and not.
        if (isLastItem) {
            helper.itemView.setOnClickListener {
                val intent = Intent(context, MarryTopicSquareActivity::class.java)
                intent.putExtra("isResult",false)
                context.startActivity(intent)
            }
            helper.itemView.setBackgroundResource(R.drawable.marry_discuss_top_bg_2)
        } else {
            helper.itemView.setOnClickListener {
                val intent = Intent(context, MarryTopicListActivity::class.java)
                intent.putExtra("scId", item.scId)
                context.startActivity(intent)
            }
            helper.itemView.setBackgroundResource(R.drawable.marry_discuss_top_bg)
        }



    }

}
