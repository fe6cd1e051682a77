/*
 * Parses a JSON reply into a ResultBean of Article using ArticleResultType's type, stores its data
 * on the activity's article, then calls setBottom to draw the like state and counts.
 */
package com.elsavel.Weddingg.ui.activity.marry

import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.community.Article
import com.google.gson.Gson

class ArticleDetailResponse(private val context: MarryArticleDetailActivity,private val userId:String):BaseCallback.Response {
    override fun onSuccess(response: String?) {
        val resultBean = Gson().fromJson<ResultBean<Article>>(response, ArticleResultType().type)
        // Failures are ignored.
        context.article = resultBean.data
        context.setBottom()
    }

    override fun onFailed(response: RequestResult) {

    }
}
