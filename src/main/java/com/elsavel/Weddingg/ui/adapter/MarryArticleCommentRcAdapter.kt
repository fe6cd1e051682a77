/*
 * Renders each ArticleComment as a single line of text, "nickname：content", with the nickname bold
 * and 12dp tall so it stands apart from the comment body. Rows come from one layout and have no
 * click handling. The list passed in is only read and is never changed here.
 */
package com.elsavel.Weddingg.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.community.ArticleComment

class MarryArticleCommentRcAdapter(private val commentList: ArrayList<ArticleComment>) :
    RecyclerView.Adapter<MarryArticleCommentRcAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.marry_article_comment_rc_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = commentList.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val comment = commentList[position]
        // A null userNickName becomes the text "null" in front of the separator, while the check
        // below then skips the styling.
        var spans = SpannableString(comment.userNickName + "：" + comment.content)
        val userName = comment.userNickName
        // Both spans cover index 0 up to the nickname's length, which is exactly the nickname; for
        // "Amy", indices 0–2 are styled and the full-width colon is not.
        if (!userName.isNullOrBlank()) {
            //粗体
            spans.setSpan(
                StyleSpan(Typeface.BOLD), 0, userName.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            //字体大小
            spans.setSpan(
                AbsoluteSizeSpan(12, true), 0, userName.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        holder.commentText.text = spans
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val commentText: TextView = view.findViewById(R.id.commentText)
    }
}
