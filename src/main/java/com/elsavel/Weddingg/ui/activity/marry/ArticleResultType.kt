/*
 * Keeps the generic type ResultBean<Article> so Gson can build it at runtime.
 */
package com.elsavel.Weddingg.ui.activity.marry

import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.community.Article
import com.google.gson.reflect.TypeToken

class ArticleResultType : TypeToken<ResultBean<Article>>()
