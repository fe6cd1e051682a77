/*
 * Binds a list of MarryIndexCategory topics to rows that show a logo, a title and a post count,
 * and passes the tapped topic to an optional listener. Each bind reads the list passed to the
 * constructor, so changes to that list appear only after the adapter is notified. Each click reads
 * the listener field when it fires, so the listener can be set before or after binding.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.community.MarryIndexCategory
import com.facebook.drawee.view.SimpleDraweeView

class MarryArticleTopicRcAdapter(private val articleTopicList: ArrayList<MarryIndexCategory>) :
        RecyclerView.Adapter<MarryArticleTopicRcAdapter.ViewHolder>() {

    /**
     * Stays null until setOnItemClickListener is called, and taps before then do nothing.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view){

        val topicLogo = view.findViewById<SimpleDraweeView>(R.id.topicLogo)
        val topicName: TextView = view.findViewById(R.id.topicName)
        val topicNum: TextView = view.findViewById(R.id.topicNum)
        val underLine = view.findViewById<View>(R.id.underLine)

    }


    interface OnItemClickListener {
        fun onItemClick(articleTopic: MarryIndexCategory)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.marry_article_topic_rc_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = articleTopicList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val articleTopic = articleTopicList[position]

        // Hides the divider under the final row only, so with 4 topics positions 0 to 2 show it
        // and position 3 does not.
        holder.underLine.visibility = if (position != articleTopicList.lastIndex) View.VISIBLE else View.GONE
        holder.topicLogo.setImageURI(articleTopic.themeUrl)
        holder.topicName.text = articleTopic.themeTitle
        // Prefixes the count with the post label, so a postCount of 12 shows as 帖子12.
        holder.topicNum.text = "帖子${articleTopic.postCount}"

        holder.itemView.setOnClickListener {
            mOnItemClickListener?.onItemClick(articleTopic)
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }
}
