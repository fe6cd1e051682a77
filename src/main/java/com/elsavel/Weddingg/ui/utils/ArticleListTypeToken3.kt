/*
 * Gson type token capturing ResultBean<MarryArticleList>, letting Gson deserialize the wrapped
 * article list with its type.
 */
package com.elsavel.Weddingg.ui.utils

import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.community.MarryArticleList
import com.google.gson.reflect.TypeToken

class ArticleListTypeToken3: TypeToken<ResultBean<MarryArticleList>>()
