/*
 * Handles the reply to the seller's question request. It parses a list of questions and, when
 * there are any, flags the activity, reveals the question button and wires it to open
 * ComboQuestionDialog. The side handle hides itself and shows that button again.
 */
package com.elsavel.Weddingg.ui.activity.shop

import android.view.View
import android.widget.ImageView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.message.MessageQuestion
import com.elsavel.Weddingg.ui.activity.hotel.MessageQuestionListTypeToken
import com.elsavel.Weddingg.ui.widget.ComboQuestionDialog
import com.google.gson.Gson

/**
 * The combo page's question button (as HotelQuestionResponse on the hotel page): shown only when
 * the seller has questions; a tap opens the question dialog, the side handle brings it back.
 */
class QuestionResponse(private val activity: ShopComboIndexActivity, private val sellerId: String?) : BaseCallback.Response {
    override fun onSuccess(response: String) {
        val data: ResultBean<ArrayList<MessageQuestion>> = Gson().fromJson(response, MessageQuestionListTypeToken().type)
        val list = data.data
        // Null or empty data leaves the button and showQuestion untouched, so the page offers no
        // question entry.
        if (list.isNullOrEmpty()) return
        activity.showQuestion = true
        val btnQuestion = activity.findViewById<ImageView>(R.id.btnQuestion)
        btnQuestion.visibility = View.VISIBLE
        btnQuestion.setOnClickListener {
            // Clickability is turned off while the dialog is open so repeated taps don't stack
            // dialogs; only the cancel listener turns it back on.
            btnQuestion.isClickable = false
            val dialog = ComboQuestionDialog(activity, list, sellerId ?: "")
            dialog.setCanceledOnTouchOutside(true)
            dialog.setOnCancelListener { btnQuestion.isClickable = true }
            dialog.show()
        }
        activity.findViewById<ImageView>(R.id.btnQuestionSide).setOnClickListener {
            it.visibility = View.GONE
            btnQuestion.visibility = View.VISIBLE
        }
    }

    /**
     * A failed request does nothing, so the button keeps the visibility the layout gives it.
     */
    override fun onFailed(response: RequestResult) {
    }
}
