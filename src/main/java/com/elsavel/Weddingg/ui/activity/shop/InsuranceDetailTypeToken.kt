package com.elsavel.Weddingg.ui.activity.shop

import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.mine.InsuranceDetail
import com.google.gson.reflect.TypeToken

/**
 * 婚庆保险详情响应的 Gson 类型
 */
class InsuranceDetailTypeToken : TypeToken<ResultBean<InsuranceDetail?>?>()
