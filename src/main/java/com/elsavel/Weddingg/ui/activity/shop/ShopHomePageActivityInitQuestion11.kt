/*
 * Handles the response listing a seller's questions. A nonempty list sets activity.showQuestion,
 * shows the question button and makes it open a ComboQuestionDialog with that list. onFailed does
 * nothing, so on failure the button and flag stay as they were.
 */
package com.elsavel.Weddingg.ui.activity.shop

import android.view.View
import android.widget.ImageView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.message.MessageQuestion
import com.elsavel.Weddingg.ui.widget.ComboQuestionDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ShopHomePageActivityInitQuestion11(private val activity: ShopHomePageActivity, private val sellerId: String?) : BaseCallback.Response {
    override fun onSuccess(response: String?) {
        val resultBean = Gson().fromJson<ResultBean<java.util.ArrayList<MessageQuestion>>>(
                response,
                object : TypeToken<ResultBean<ArrayList<MessageQuestion>>>() {}.type
        )
        // Null data or an empty list returns early, leaving showQuestion and the button unchanged.
        resultBean.data?.let { list ->
            if (list.isNullOrEmpty()) return@let
            activity.showQuestion = true
            activity.findViewById<ImageView>(R.id.btnQuestion).visibility = View.VISIBLE
            activity.findViewById<ImageView>(R.id.btnQuestion).setOnClickListener {
                // The button is disabled while the dialog is open, so repeated taps can't stack
                // dialogs. It is re-enabled in the cancel listener, and outside taps cancel the
                // dialog because of setCanceledOnTouchOutside(true).
                activity.findViewById<ImageView>(R.id.btnQuestion).isClickable = false
                // A null sellerId is passed on as an empty string.
                val dialog = ComboQuestionDialog(activity, list, if (sellerId == null) "" else sellerId)
                dialog.setCanceledOnTouchOutside(true)
                dialog.setOnCancelListener { activity.findViewById<ImageView>(R.id.btnQuestion).isClickable = true }
                dialog.show()
            }
            activity.findViewById<ImageView>(R.id.btnQuestionSide).setOnClickListener {
                // The side button hides itself and reveals the main question button.
                activity.findViewById<ImageView>(R.id.btnQuestionSide).visibility = View.GONE
                activity.findViewById<ImageView>(R.id.btnQuestion).visibility = View.VISIBLE
            }
        }
    }

    override fun onFailed(response: RequestResult) {
    }
}
