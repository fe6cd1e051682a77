package com.elsavel.Weddingg.ui.activity.hotel

import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.hotel.HotelDetail
import com.google.gson.reflect.TypeToken

// 酒店详情
class HotelDetailTypeToken: TypeToken<ResultBean<HotelDetail>>()
