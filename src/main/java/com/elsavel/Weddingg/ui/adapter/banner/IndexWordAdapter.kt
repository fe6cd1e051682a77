/*
 * Rotates SysAdvEvent entries as text pages inflated from index_word_rc_item. The holder looks up
 * a SimpleDraweeView and a TextView once for each view it creates. Binding writes only the entry's
 * iconName into the text, so the image view keeps whatever the layout gives it. This adapter adds
 * no click listeners.
 */
package com.elsavel.Weddingg.ui.adapter.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.home.SysAdvEvent
import com.facebook.drawee.view.SimpleDraweeView
import com.youth.banner.adapter.BannerAdapter

class IndexWordAdapter(datas: List<SysAdvEvent>) :
    BannerAdapter<SysAdvEvent, IndexWordAdapter.BannerViewHolder>(datas) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.index_word_rc_item, parent, false)
        val holder = BannerViewHolder(view)

        return holder
    }

    override fun onBindView(
        holder: BannerViewHolder,
        data: SysAdvEvent,
        position: Int,
        size: Int
    ) {
        val context = holder.itemView.context
        // The !! needs the layout to contain the quizName id, or binding throws.
        holder.quizName!!.text = data.iconName

    }

    inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var userHeadImage: SimpleDraweeView? = null
        var quizName: TextView? = null
        init {
            userHeadImage = itemView.findViewById(R.id.userHeadImg)
            quizName = itemView.findViewById(R.id.quizName)


        }

    }
}
