package com.elsavel.Weddingg.ui.utils

import com.elsavel.Weddingg.bean.mine.FootprintResult
import com.elsavel.Weddingg.bean.ResultBean
import com.google.gson.reflect.TypeToken

/**
 * The footprint list is grouped by day: ResultBean<ArrayList<FootprintResult>>.
 */
class FootprintListType : TypeToken<ResultBean<ArrayList<FootprintResult>>>()
