// Stand-in for ReactiveHTTP (leavesCZY, github.leavesc.reactivehttp), served only on JitPack:
// sends the calls of a Retrofit API interface in coroutines and reports each answer through the
// callbacks of RequestCallback.
package github.leavesc.reactivehttp.datasource

import com.google.gson.JsonParseException
import github.leavesc.reactivehttp.bean.IHttpWrapBean
import github.leavesc.reactivehttp.callback.RequestCallback
import github.leavesc.reactivehttp.exception.BaseHttpException
import github.leavesc.reactivehttp.viewmodel.IUIActionEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.net.SocketTimeoutException

abstract class RemoteExtendDataSource<Api : Any>(
    private val iUiActionEvent: IUIActionEvent?,
    private val apiServiceClass: Class<Api>
) {

    private val apiService: Api by lazy {
        createRetrofit(getBaseUrl()).create(apiServiceClass)
    }

    /** Must end with '/'. */
    protected abstract fun getBaseUrl(): String

    /** The answer code that means the login has expired. */
    protected abstract fun getTokenOutCode(): Int

    /** Called on the main thread when an answer carries getTokenOutCode(). */
    protected abstract fun tokenOut()

    protected open fun createRetrofit(baseUrl: String): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /** Shows a failure's message unless the request's onFailToast says no. */
    protected open fun showToast(msg: String) {
        iUiActionEvent?.showToast(msg)
    }

    /** Sends apiFun on the API in the owner's scope. */
    fun <Data> enqueue(
        apiFun: suspend Api.() -> IHttpWrapBean<Data>,
        callbackFun: (RequestCallback<Data>.() -> Unit)? = null
    ): Job = execute(apiFun, false, callbackFun)

    /** As enqueue, with the owner's loading indicator shown while the request runs. */
    fun <Data> enqueueLoading(
        apiFun: suspend Api.() -> IHttpWrapBean<Data>,
        callbackFun: (RequestCallback<Data>.() -> Unit)? = null
    ): Job = execute(apiFun, true, callbackFun)

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun <Data> execute(
        apiFun: suspend Api.() -> IHttpWrapBean<Data>,
        showLoading: Boolean,
        callbackFun: (RequestCallback<Data>.() -> Unit)?
    ): Job {
        val callback = callbackFun?.let { RequestCallback<Data>().apply(it) }
        val scope = iUiActionEvent?.lifecycleSupportedScope ?: GlobalScope
        val job = scope.launch(Dispatchers.Main.immediate, CoroutineStart.LAZY) {
            try {
                callback?.startBlock?.invoke()
                val answer = try {
                    withContext(Dispatchers.IO) { apiService.apiFun() }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    fail(callback, localException(e))
                    return@launch
                }
                if (answer.httpIsSuccess) {
                    callback?.successBlock?.invoke(answer.httpData)
                } else {
                    if (answer.httpCode == getTokenOutCode()) {
                        tokenOut()
                    }
                    fail(callback, BaseHttpException(answer.httpCode, answer.httpMsg, null))
                }
            } finally {
                if (showLoading) {
                    iUiActionEvent?.dismissLoading()
                }
                callback?.finallyBlock?.invoke()
            }
        }
        if (showLoading) {
            iUiActionEvent?.showLoading(job)
        }
        job.start()
        return job
    }

    private fun <Data> fail(callback: RequestCallback<Data>?, exception: BaseHttpException) {
        if (callback?.failToastBlock?.invoke() != false) {
            showToast(exception.errorMessage)
        }
        callback?.failedBlock?.invoke(exception)
    }

    private fun localException(e: Throwable): BaseHttpException {
        val message = when (e) {
            is SocketTimeoutException -> "请求超时，请稍后重试"
            is HttpException -> "服务器异常：${e.code()}"
            is JsonParseException -> "数据解析错误"
            is IOException -> "网络连接失败，请检查网络"
            else -> e.message ?: e.toString()
        }
        return BaseHttpException(BaseHttpException.LOCAL_ERROR_CODE, message, e)
    }
}
