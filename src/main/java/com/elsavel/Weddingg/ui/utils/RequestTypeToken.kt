package com.elsavel.Weddingg.ui.utils

import com.elsavel.Weddingg.bean.ResultBean
import com.google.gson.reflect.TypeToken

/**
 * Gson type token for a ResultBean whose data is a String.
 */
class RequestTypeToken: TypeToken<ResultBean<String>>()
