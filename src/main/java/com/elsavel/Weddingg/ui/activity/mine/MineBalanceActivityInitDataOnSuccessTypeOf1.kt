package com.elsavel.Weddingg.ui.activity.mine

import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.mine.MineBalance
import com.google.gson.reflect.TypeToken

/**
 *  我的余额
 */
internal class MineBalanceActivityInitDataOnSuccessTypeOf1 : TypeToken<ResultBean<MineBalance>>()
