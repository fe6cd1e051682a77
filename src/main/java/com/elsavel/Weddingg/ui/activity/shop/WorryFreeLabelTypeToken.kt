/*
 * Gson TypeToken that keeps ResultBean<List<WorryFreeLabel>> for parsing seller label responses.
 */
package com.elsavel.Weddingg.ui.activity.shop

import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.shop.WorryFreeLabel
import com.google.gson.reflect.TypeToken

class WorryFreeLabelTypeToken: TypeToken<ResultBean<List<WorryFreeLabel>>>() {
}
