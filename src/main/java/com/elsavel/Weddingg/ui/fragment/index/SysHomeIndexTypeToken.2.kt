/*
 * Captures the full generic type ResultBean<SysHomeIndex> so Gson can deserialize that nested
 * generic response at runtime.
 */
package com.elsavel.Weddingg.ui.fragment.index

import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.home.SysHomeIndex
import com.google.gson.reflect.TypeToken

class SysHomeIndexTypeToken : TypeToken<ResultBean<SysHomeIndex>>() {
}
