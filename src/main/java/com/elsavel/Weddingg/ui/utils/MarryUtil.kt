/*
 * Holds two helpers for the community screens: getReportType maps a content type and level to a
 * report code string, and typeBoxListener opens the detail screen for an interaction item.
 * typeBoxListener first posts a detail request for the item and starts the matching activity only
 * when BaseCallback reports success, otherwise showing the server message in an error tip.
 */
package com.elsavel.Weddingg.ui.utils

import android.content.Context
import android.content.Intent

import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.community.MarryInteraction
import com.elsavel.Weddingg.bean.jsonPara.ArticleDetailPara
import com.elsavel.Weddingg.bean.jsonPara.QuestionDetailPara
import com.elsavel.Weddingg.ui.activity.marry.MarryArticleDetailActivity
import com.elsavel.Weddingg.ui.activity.marry.MarryQuestionDetailActivity
import com.elsavel.Weddingg.ui.activity.marry.MarryTopicDetailActivity
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.zhy.http.okhttp.OkHttpUtils

object MarryUtil {

    /**
     * Pure lookup with no validation: an unknown type falls to the last branch and an unknown
     * level to each branch's default. For example type "2" with level "1" gives "8", type "1" with
     * level "5" gives "3", and type "9" with level "2" gives "7".
     */
    fun getReportType(type: String, level: String): String {
        return when(type) {
            "1" -> {
                when(level) {
                    "1" -> "1"
                    "2" -> "2"
                    else -> "3"
                }
            }
            "2" -> {
                when(level) {
                    "1" -> "8"
                    "2" -> "5"
                    else -> "6"
                }
            }
            else -> {
                when(level) {
                    "1" -> "4"
                    else -> "7"
                }
            }
        }
    }

    fun typeBoxListener(
        item: MarryInteraction,
        context: Context
    ) {
        var api = ""
        var content = ""
        var intent = Intent()
        val userId = MmkvHelper.getUserId()
        // Type "3" uses answerDetails and opens MarryQuestionDetailActivity with the id as "mqId";
        // type "1" opens MarryArticleDetailActivity and every other type MarryTopicDetailActivity,
        // both via getSysPostById with the id as "pid". Each branch sets api, content and intent
        // together, so the three always match.
        when (item.type) {
            "3" -> {
                api = RootUrlUtil().answerDetails
                content = Gson().toJson(QuestionDetailPara(item.pid, userId))
                intent = Intent(context, MarryQuestionDetailActivity::class.java)
                intent.putExtra("mqId", item.pid)
            }
            "1" -> {
                api = RootUrlUtil().getSysPostById
                content = Gson().toJson(ArticleDetailPara(item.pid, userId))
                intent = Intent(context, MarryArticleDetailActivity::class.java)
                intent.putExtra("pid", item.pid)
            }
            else -> {
                api = RootUrlUtil().getSysPostById
                content = Gson().toJson(ArticleDetailPara(item.pid, userId))
                intent = Intent(context, MarryTopicDetailActivity::class.java)
                intent.putExtra("pid", item.pid)
            }
        }
        // The activity starts only after the request succeeds, so an item whose detail request
        // fails never opens a screen.
        val baseCallback = BaseCallback(context)
        baseCallback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                context.startActivity(intent)
            }

            override fun onFailed(response: RequestResult) {
                TipDialog.show(response.message, WaitDialog.TYPE.ERROR)
            }

        })
        // Sends the JSON body with the stored token in the "token" header; the success body itself
        // is ignored.
        OkHttpUtils.postString()
            .url(api)
            .content(content)
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(baseCallback)

    }

}
