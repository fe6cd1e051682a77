package com.elsavel.Weddingg.ui.utils;

import com.elsavel.Weddingg.bean.ResultBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import okhttp3.MediaType;

/**
 * Shared request/response parameters: every request body is JSON in UTF-8.
 */
public class CommonParaUtil {

    public static final MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

    public static MediaType getMediaType() {
        return mediaType;
    }

    /** The Gson type of an answer whose data is read without a bean: ResultBean of any object. */
    public static Type getDataType() {
        return new TypeToken<ResultBean<Object>>() {
        }.getType();
    }
}
