/*
 * Shows system notices with an unread marker and opens MessageSystemDetailActivity when a notice's
 * detail area is tapped. The adapter keeps the caller's ArrayList and grows it in place through
 * refresh, which appends a page and tells RecyclerView only about the new range.
 */
package com.elsavel.Weddingg.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.message.MessageSystem
import com.elsavel.Weddingg.ui.activity.message.MessageSystemDetailActivity

//系统消息adapter
class MessageSystemRcAdapter(private val messageSystemList: ArrayList<MessageSystem>) :
        RecyclerView.Adapter<MessageSystemRcAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val time: TextView = view.findViewById(R.id.time)
        val title: TextView = view.findViewById(R.id.title)
        val messageText: TextView = view.findViewById(R.id.messageText)
        val detailBox: LinearLayout = view.findViewById(R.id.detailBox)
        val noRead: View = view.findViewById(R.id.noRead)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
                LayoutInflater.from(parent.context).inflate(R.layout.message_system_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = messageSystemList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val messageSystem = messageSystemList[position]
        // An isRead of "2", null or blank shows the unread marker, and any other value hides it.
        // Both cases are set, so a recycled row never keeps the previous marker.
        holder.noRead.visibility =
                if (messageSystem.isRead == "2" || messageSystem.isRead.isNullOrBlank()) View.VISIBLE else View.GONE
        holder.time.text = messageSystem.createTime
        holder.title.text = messageSystem.noticeTitle
        holder.messageText.text = messageSystem.noticeContent
        holder.detailBox.setOnClickListener {
            val intent = Intent(context, MessageSystemDetailActivity::class.java).apply {
                // This flag lets startActivity work even when the item view's context is not an
                // Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("snId", messageSystem.snId)
            }
            context.startActivity(intent)

        }

    }

    fun refresh(itemList: List<MessageSystem>) {
        messageSystemList.addAll(itemList)
        // The start index is the old size. With 10 rows and 5 new items, addAll makes 15 rows and
        // positions 10 to 14 are announced.
        notifyItemRangeInserted(messageSystemList.size - itemList.size, itemList.size)
    }

}
