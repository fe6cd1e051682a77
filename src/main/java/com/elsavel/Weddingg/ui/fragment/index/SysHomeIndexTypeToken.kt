/*
 * Keeps the generic type ResultBean<SysHomeIndex>, so Gson can parse replies into that type.
 */
package com.elsavel.Weddingg.ui.fragment.index

import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.home.SysHomeIndex
import com.google.gson.reflect.TypeToken

internal class SysHomeIndexTypeToken :
    TypeToken<ResultBean<SysHomeIndex>>()
