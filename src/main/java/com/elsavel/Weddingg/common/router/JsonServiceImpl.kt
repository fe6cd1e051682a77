package com.elsavel.Weddingg.common.router

import android.content.Context
import com.alibaba.android.arouter.facade.service.SerializationService
import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * The JSON service ARouter asks for when a caller passes an object with withObject, and when the
 * injectors read one back.
 */
class JsonServiceImpl : SerializationService {
    /**
     * One Gson instance serves every conversion; it keeps no per-call state.
     */
    private val gson = Gson()

    /**
     * Gson needs no context, so nothing is set up here.
     */
    override fun init(context: Context?) {
    }

    override fun <T> json2Object(input: String?, clazz: Class<T>?): T = gson.fromJson(input, clazz)

    override fun object2Json(instance: Any?): String = gson.toJson(instance)

    override fun <T> parseObject(input: String?, clazz: Type?): T = gson.fromJson(input, clazz)
}
