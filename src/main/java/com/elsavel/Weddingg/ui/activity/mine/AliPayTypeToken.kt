/*
 * Captures the generic type ResultBean<AliPayVo> at runtime so Gson can parse the ali prepay
 * response.
 */
package com.elsavel.Weddingg.ui.activity.mine

import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.mine.AliPayVo
import com.google.gson.reflect.TypeToken

class AliPayTypeToken : TypeToken<ResultBean<AliPayVo>>()
