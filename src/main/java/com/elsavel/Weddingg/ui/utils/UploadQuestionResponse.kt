/*
 * Handles the result of publishing a question: success shows a tip, closes the current activity
 * and opens MarryMineQuestionActivity, while failure shows an error tip and leaves the screen
 * open.
 */
package com.elsavel.Weddingg.ui.utils

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.ui.activity.marry.MarryMineQuestionActivity
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog

class UploadQuestionResponse(
    private val activity: AppCompatActivity
): BaseCallback.Response {
    override fun onSuccess(response: String?) {
        TipDialog.show("发布成功", WaitDialog.TYPE.SUCCESS)
        activity.finish()
        activity.startActivity(Intent(activity, MarryMineQuestionActivity::class.java))
    }

    /**
     * The failure message is fixed; the server's RequestResult is not shown.
     */
    override fun onFailed(response: RequestResult) {
        TipDialog.show("发布失败", WaitDialog.TYPE.ERROR)
    }

}
