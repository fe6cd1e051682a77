/*
 * Captures ResultBean<HashMap<String, String>> as a runtime Type for Gson when parsing the wx
 * prepay response.
 */
package com.elsavel.Weddingg.ui.activity.mine

import com.elsavel.Weddingg.bean.ResultBean
import com.google.gson.reflect.TypeToken
import java.util.HashMap

class WxPayTypeToken :
    TypeToken<ResultBean<HashMap<String, String>>>()
