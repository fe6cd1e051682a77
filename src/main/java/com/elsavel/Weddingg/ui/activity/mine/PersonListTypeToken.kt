/*
 * Keeps the generic List<PieData> type so Gson can deserialize into it.
 */
package com.elsavel.Weddingg.ui.activity.mine

import com.elsavel.Weddingg.utils.PieData
import com.google.gson.reflect.TypeToken

class PersonListTypeToken : TypeToken<List<PieData>>()
