/*
 * Rotates UserQuiz entries as pages inflated from marry_quiz_rc_item. Each page shows the asker's
 * avatar from userHeadUrl and one line of text. The holder looks up both views once when it is
 * created, and binding only sets content, with no click listeners.
 */
package com.elsavel.Weddingg.ui.adapter.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.community.UserQuiz
import com.facebook.drawee.view.SimpleDraweeView
import com.youth.banner.adapter.BannerAdapter

class MarryQuizAdapter(datas: List<UserQuiz>) :
    BannerAdapter<UserQuiz, MarryQuizAdapter.BannerViewHolder>(datas) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.marry_quiz_rc_item, parent, false)
        val holder = BannerViewHolder(view)
        return holder
    }

    override fun onBindView(
        holder: BannerViewHolder,
        data: UserQuiz,
        position: Int,
        size: Int
    ) {
        // Both !! reads need userHeadImg and quizName to exist in the layout, or binding throws.
        holder.userHeadImage!!.setImageURI(data.userHeadUrl)
        // The line is the nickname, then a fixed Chinese phrase, then the question inside Chinese
        // quotes. A nickname "A" with content "B" gives A向婚礼人提问“B”.
        holder.quizName!!.text = data.userNickName+"向婚礼人提问“"+data.mqContent+"”"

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
