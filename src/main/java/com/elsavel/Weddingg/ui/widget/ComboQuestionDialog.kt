/*
 * Shows a content-sized dialog in the bottom-right corner that lists the given questions in a
 * vertical RecyclerView, with an image button that closes it. The questions are copied into the
 * dialog's own list at construction, and onCreate binds them to the adapter together with
 * sellerId.
 */
package com.elsavel.Weddingg.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.message.MessageQuestion
import com.elsavel.Weddingg.ui.adapter.ShopComboQuestionAdapter

class ComboQuestionDialog(
    private val context: Context,
    questionList: ArrayList<MessageQuestion>,
    private val sellerId: String?
) : Dialog(context) {

    private var mOnItemClickListener: OnItemClickListener? = null
    private val marryQuestionList = arrayListOf<MessageQuestion>()

    /**
     * Because of this copy, later add or remove calls on the caller's list do not change what the
     * adapter shows.
     */
    init {
        marryQuestionList.addAll(questionList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.combo_question_dialog)
        //去除白边
        window?.run {
            decorView.setPadding(0, 0, 0, 0)
            setBackgroundDrawableResource(android.R.color.transparent)
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            setGravity(Gravity.BOTTOM or Gravity.RIGHT)
        }
        findViewById<RecyclerView>(R.id.questionList).run {
            layoutManager = LinearLayoutManager(this@ComboQuestionDialog.context)
            adapter =
                ShopComboQuestionAdapter(
                    R.layout.shop_combo_question_rc_item,
                    marryQuestionList, sellerId, this@ComboQuestionDialog.context
                )
        }
        // cancel() closes the dialog directly without going through any OnItemClickListener.
        findViewById<ImageView>(R.id.btnQuestion).setOnClickListener {
            cancel()
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onCancelClick()
    }
}
