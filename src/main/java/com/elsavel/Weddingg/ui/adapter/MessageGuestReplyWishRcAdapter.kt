/*
 * Shows guest wish messages in a RecyclerView. Each row is inflated from guest_reply_wish and
 * holds three text views, and onBindViewHolder copies the name, wish text and creation time of the
 * entry at that position into them. The list is only read here, so changes to it appear only after
 * the caller notifies the adapter.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.MessageGuestReplyWish

//嘉宾回复，嘉宾祝福adapter
class MessageGuestReplyWishRcAdapter(val messageGuestReplyWishList: List<MessageGuestReplyWish>) :
        RecyclerView.Adapter<MessageGuestReplyWishRcAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val guestName: TextView = view.findViewById(R.id.guestName)
        val wishText: TextView = view.findViewById(R.id.wishText)
        val createTime: TextView = view.findViewById(R.id.createTime)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
                LayoutInflater.from(parent.context).inflate(R.layout.guest_reply_wish, parent, false)
        val viewHolder = ViewHolder(view)
        viewHolder.itemView.setOnClickListener {
            val position = viewHolder.adapterPosition
            val messageGuestReplyWish = messageGuestReplyWishList[position]
        }
        return viewHolder
    }

    override fun getItemCount() = messageGuestReplyWishList.size

    /**
     * Each bind overwrites all three fields, so a recycled row keeps nothing from the entry it
     * showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val messageGuestReplyWish = messageGuestReplyWishList[position]
        holder.guestName.text = messageGuestReplyWish.guestName
        holder.wishText.text = messageGuestReplyWish.wishText
        holder.createTime.text = messageGuestReplyWish.createTime
    }


}
