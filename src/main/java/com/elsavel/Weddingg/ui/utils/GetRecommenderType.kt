package com.elsavel.Weddingg.ui.utils

import com.elsavel.Weddingg.bean.mine.GetRecommender
import com.elsavel.Weddingg.bean.ResultBean
import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps ResultBean<GetRecommender> at runtime for Gson.
 */
class GetRecommenderType : TypeToken<ResultBean<GetRecommender>>()
