/*
 * Shows bid categories as a pick list that returns the tapped category to the calling screen. Each
 * row's check box shows whether its className equals that of comboCategory, and tapping a row puts
 * the item in the "category" extra, sets RESULT_OK and finishes the host activity.
 */
package com.elsavel.Weddingg.ui.adapter.bid

import android.app.Activity
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.bid.BidClass
import com.elsavel.Weddingg.ui.widget.SmoothCheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BidIndustryRcAdapter(
    layoutId: Int,
    data: ArrayList<BidClass>? = null,
    private val comboCategory: BidClass?
) :
    BaseQuickAdapter<BidClass, BaseViewHolder>(layoutId, data) {
    override fun convert(holder: BaseViewHolder, item: BidClass) {
        val context = holder.itemView.context
        holder.setText(R.id.name, item.className)
        val check = holder.getView<SmoothCheckBox>(R.id.sc)
        check.isClickable = false
        if (comboCategory != null) {
            check.isChecked = item.className == comboCategory.className
        }
        holder.itemView.setOnClickListener {
            val intent = Intent()
            // The row's context must be an AppCompatActivity, since the cast is used to set the
            // result and finish it.
            val activity = context as AppCompatActivity
            intent.putExtra("category", item)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
}
