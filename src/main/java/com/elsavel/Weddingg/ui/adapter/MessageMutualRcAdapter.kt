/*
 * Renders interaction messages in a RecyclerView. Each row shows a user avatar and a goods image
 * through SimpleDraweeView, plus the user name, the comment text and two times. onCreateViewHolder
 * inflates message_mutual_item and caches its views, and onBindViewHolder copies one list entry
 * into them by position. No click handling is set up here.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.MessageMutual
import com.facebook.drawee.view.SimpleDraweeView

//互动消息adapter
class MessageMutualRcAdapter(val messageMutualList: List<MessageMutual>) :
        RecyclerView.Adapter<MessageMutualRcAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val userHeadImage: SimpleDraweeView = view.findViewById(R.id.userHeadImage)
        val userName: TextView = view.findViewById(R.id.userName)
        val createTime: TextView = view.findViewById(R.id.createTime)
        val goodImage: SimpleDraweeView = view.findViewById(R.id.goodImage)
        val commentText: TextView = view.findViewById(R.id.commentText)
        val commentTime: TextView = view.findViewById(R.id.commentTime)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
                LayoutInflater.from(parent.context).inflate(R.layout.message_mutual_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = messageMutualList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val messageMutual = messageMutualList[position]
        // Passing a string to setImageURI gives the address to Fresco, which loads the image on
        // its own, so binding does not wait for the download.
        holder.userHeadImage.setImageURI(messageMutual.userHeadImage)
        holder.userName.text = messageMutual.userName
        holder.createTime.text = messageMutual.createTime
        holder.goodImage.setImageURI(messageMutual.goodImage)
        holder.commentText.text = messageMutual.commentText
        holder.commentTime.text = messageMutual.commentTime
    }


}
