package com.elsavel.Weddingg.core.bean

import com.google.gson.annotations.SerializedName
import github.leavesc.reactivehttp.bean.IHttpWrapBean

/**
 * The server's answer envelope {success, code, message, data} for the Retrofit calls. Code 10000
 * is success; 10005 means the login has expired.
 */
data class HttpWrapBean<T>(
    @SerializedName("success")
    val isSuccess: Boolean,
    val code: Int,
    val message: String?,
    val data: T
) : IHttpWrapBean<T> {

    override val httpCode: Int
        get() = code

    override val httpMsg: String
        get() = message ?: ""

    override val httpData: T
        get() = data

    /**
     * Success is judged by code alone. The success flag of the body is not consulted.
     */
    override val httpIsSuccess: Boolean
        get() = code == SUCCESS_CODE

    companion object {
        const val SUCCESS_CODE = 10000

        /**
         * Builds a success envelope locally with an empty message.
         */
        fun <T> success(data: T): HttpWrapBean<T> = HttpWrapBean(true, SUCCESS_CODE, "", data)
    }
}
