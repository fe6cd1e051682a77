/*
 * Lists quick questions by their content text and reports taps back to the host through
 * OnItemClickListener. setOnItemClickListener stores the listener, and it is read only at click
 * time, so it can be set after the rows are already bound.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.message.MessageQuestion

//消息快捷问题adapter
class MessageQuestionAdapter(private val questionList: List<MessageQuestion>) :
        RecyclerView.Adapter<MessageQuestionAdapter.ViewHolder>() {

    /**
     * This stays null until setOnItemClickListener is called, and the safe call makes taps do
     * nothing before then.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(messageQuestion: MessageQuestion)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }


    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val questionName: TextView = view.findViewById(R.id.questionName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
                LayoutInflater.from(parent.context).inflate(R.layout.message_question_rc_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = questionList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val chatQuestion = questionList[position]
        holder.questionName.text = chatQuestion.content
        // The listener is set again on every bind so that the closure captures the question now in
        // this row, not one from before the row was recycled.
        holder.itemView.setOnClickListener {
            mOnItemClickListener?.onItemClick(chatQuestion)

        }
    }
}
