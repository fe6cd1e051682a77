package com.elsavel.Weddingg.ui.utils

import com.elsavel.Weddingg.bean.jsonPara.QueryService
import com.elsavel.Weddingg.bean.ResultBean
import com.google.gson.reflect.TypeToken

/**
 * The customer-service lookup answers with a QueryService (its serviceType is read).
 */
class QueryServiceType : TypeToken<ResultBean<QueryService>>()
