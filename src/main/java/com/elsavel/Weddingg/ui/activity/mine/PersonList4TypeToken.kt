/*
 * Keeps the generic List<WeddingBudgetSectorEntity2> type so Gson can deserialize into it.
 */
package com.elsavel.Weddingg.ui.activity.mine

import com.elsavel.Weddingg.bean.WeddingBudgetSectorEntity2
import com.google.gson.reflect.TypeToken

class PersonList4TypeToken : TypeToken<List<WeddingBudgetSectorEntity2>>()
