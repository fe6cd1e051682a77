package com.elsavel.Weddingg.ui.utils

import com.elsavel.Weddingg.bean.message.MessageGift
import com.elsavel.Weddingg.bean.ResultBean
import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps ResultBean<MessageGift> at runtime for Gson.
 */
class MessageGiftType : TypeToken<ResultBean<MessageGift>>()
