/*
 * Wraps the generic type ResultBean<BanqueHallList> in a TypeToken so that Gson can parse the
 * banquet hall list response.
 */
package com.elsavel.Weddingg.ui.activity.hotel

import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.hotel.BanqueHallList
import com.google.gson.reflect.TypeToken

class BanquetHallResultType: TypeToken<ResultBean<BanqueHallList>>() {

}
