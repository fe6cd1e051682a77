/*
 * Named TypeToken subclass that carries ResultBean<OrderDetailVo>, so Gson can parse order detail
 * responses.
 */
package com.elsavel.Weddingg.ui.activity.mine

import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.mine.OrderDetailVo
import com.google.gson.reflect.TypeToken

class  MineOrderDetailTypeToken: TypeToken<ResultBean<OrderDetailVo>>() {}
