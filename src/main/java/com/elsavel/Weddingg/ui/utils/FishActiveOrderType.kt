package com.elsavel.Weddingg.ui.utils

import com.elsavel.Weddingg.bean.index.FishActiveOrder
import com.elsavel.Weddingg.bean.ResultBean
import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps ResultBean<FishActiveOrder> at runtime for Gson.
 */
class FishActiveOrderType : TypeToken<ResultBean<FishActiveOrder>>()
