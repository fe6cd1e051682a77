/*
 * Keeps the generic List<WeddingBudgetSectorEntity> type so Gson can deserialize into it.
 */
package com.elsavel.Weddingg.ui.activity.mine

import com.elsavel.Weddingg.bean.WeddingBudgetSectorEntity
import com.google.gson.reflect.TypeToken

class PersonList2TypeToken : TypeToken<List<WeddingBudgetSectorEntity>>()
