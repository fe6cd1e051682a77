/*
 * Handles the result of publishing an article or topic: success shows a tip, closes the publishing
 * activity and opens the user's own list matching the published type, while failure only shows an
 * error tip.
 */
package com.elsavel.Weddingg.ui.utils

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.jsonPara.InsertArticlePara
import com.elsavel.Weddingg.ui.activity.marry.MarryMineArticleActivity
import com.elsavel.Weddingg.ui.activity.marry.MarryMineTopicActivity
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog

class UploadArticleResponse(
    private val activity: AppCompatActivity,
    private val param: InsertArticlePara
) : BaseCallback.Response {
    override fun onSuccess(response: String?) {
        TipDialog.show("发布成功", WaitDialog.TYPE.SUCCESS)
        activity.finish()
        // Type "1" opens MarryMineArticleActivity and "2" opens MarryMineTopicActivity; any other
        // type only closes the screen.
        when (param.type) {
            "1" -> {
                activity.startActivity(Intent(activity, MarryMineArticleActivity::class.java))
            }
            "2" -> {
                activity.startActivity(Intent(activity, MarryMineTopicActivity::class.java))
            }
        }
    }

    /**
     * The failure message is fixed; the content of the RequestResult is not shown.
     */
    override fun onFailed(response: RequestResult) {
        TipDialog.show("发布失败", WaitDialog.TYPE.ERROR)
    }

}
