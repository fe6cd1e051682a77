/*
 * Handles the result of sending a comment from MarryQuestionDetailActivity: success passes the
 * typed text and the returned data to addComment, and failure shows the message as a toast.
 */
package com.elsavel.Weddingg.ui.activity.marry

import com.elsavel.Weddingg.ui.utils.MarryInteractionUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil

class SendCommentResponse(private val activity: MarryQuestionDetailActivity, private val content: String) : MarryInteractionUtil.Response {

    override fun onSuccess(data: String) {
        activity.addComment(content, data)

    }

    override fun onFailed(msg: String) {
        ToastUtil.newToast(activity, msg)

    }
}
