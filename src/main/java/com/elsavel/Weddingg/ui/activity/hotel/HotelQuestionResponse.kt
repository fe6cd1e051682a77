/*
 * Handles the hotel question-list response for the home page. When the response holds at least one
 * question, it sets the activity's showQuestion flag, shows the question button, and on a tap
 * opens a ComboQuestionDialog with those questions. An empty or null list, or a failed request,
 * leaves the page unchanged.
 */
package com.elsavel.Weddingg.ui.activity.hotel

import android.view.View
import android.widget.ImageView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.message.MessageQuestion
import com.elsavel.Weddingg.ui.widget.ComboQuestionDialog
import com.google.gson.Gson

class HotelQuestionResponse(private val activity: HotelHomePageActivity, val sellerId: String?): BaseCallback.Response{
    override fun onSuccess(response: String) {
        val type = MessageQuestionListTypeToken().type
        val data: ResultBean<ArrayList<MessageQuestion>> = Gson().fromJson(response, type)
        if (data.data.isNullOrEmpty()) return
        activity.showQuestion = true
        activity.findViewById<ImageView>(R.id.btnQuestion).visibility = View.VISIBLE
        activity.findViewById<ImageView>(R.id.btnQuestion).setOnClickListener {
            // The button is disabled while the dialog is open so repeated taps cannot stack
            // dialogs. It is enabled again only by the cancel listener, which runs on back or a
            // tap outside the dialog.
            activity.findViewById<ImageView>(R.id.btnQuestion).isClickable = false
            val dialog = ComboQuestionDialog(activity, data.data, sellerId ?: "")
            dialog.setCanceledOnTouchOutside(true)
            dialog.setOnCancelListener {
                activity.findViewById<ImageView>(R.id.btnQuestion).isClickable = true
            }
            dialog.show()
        }
        // The side button hides itself and brings back the full question button. It is wired only
        // after a non-empty response.
        activity.findViewById<ImageView>(R.id.btnQuestionSide).setOnClickListener {
            activity.findViewById<ImageView>(R.id.btnQuestionSide).visibility =
                View.GONE
            activity.findViewById<ImageView>(R.id.btnQuestion).visibility = View.VISIBLE
        }
    }

    override fun onFailed(response: RequestResult) {

    }
}
