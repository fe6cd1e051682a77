/*
 * Gives the reactivehttp remote data source its settings for ReactiveApiService: the token-out
 * code, the login route, toast display, the base URL and the Retrofit instance. Every Retrofit
 * built here shares one OkHttpClient, held in the companion and created lazily. That client trusts
 * a certificate read from the app's assets, uses 10-second timeouts and a HeaderInterceptor, and
 * adds logging in debug builds.
 */
package com.elsavel.Weddingg.core.http

import com.elsavel.Weddingg.App
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.zhy.http.okhttp.https.HttpsUtils
import com.zhy.http.okhttp.log.LoggerInterceptor

import github.leavesc.reactivehttp.datasource.RemoteExtendDataSource
import github.leavesc.reactivehttp.viewmodel.IUIActionEvent

import java.io.IOException
import java.net.Proxy
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class SelfRemoteDataSource(iActionEvent: IUIActionEvent) : RemoteExtendDataSource<ReactiveApiService>(iActionEvent, ReactiveApiService::class.java) {

    override fun getTokenOutCode(): Int {
        return 10005
    }

    override fun tokenOut() {
        // Opens the route registered at /login/OneKey. ARouter must be initialised before this
        // runs.
        ARouter.getInstance().build("/login/OneKey").navigation()
    }

    override fun showToast(msg: String) {
        ToastUtils.showShort(msg)
    }

    override fun getBaseUrl(): String {
        // A wedding.selfBaseUrl system property overrides the default. Retrofit resolves the
        // interface's relative paths against this value, so it must end in a slash.
        return System.getProperty("wedding.selfBaseUrl", "https://api.wedding-service.example/zuul/v1/userpc/")
    }

    override fun createRetrofit(baseUrl: String): Retrofit {
        return Retrofit.Builder().client(httpClient)
                .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so the client is built once even when several
         * data sources create Retrofit concurrently.
         */
        private val httpClient: OkHttpClient by lazy {
            createHttpClient()
        }

        fun createHttpClient(): OkHttpClient {
            // Trust the bundled server certificate
            var sSLParams = HttpsUtils.SSLParams()
            try {
                // If opening the asset throws, the trace is printed and the default-constructed
                // SSLParams is used.
                sSLParams = HttpsUtils.getSslSocketFactory(
                    arrayOf(App.instance().assets.open("www.api.hqhh520.top.pem")),
                    null,
                    null
                )
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val builder = OkHttpClient.Builder().proxy(Proxy.NO_PROXY).followRedirects(false)
                .sslSocketFactory(sSLParams.sSLSocketFactory, sSLParams.trustManager)
                .readTimeout(10_000, TimeUnit.MILLISECONDS)
                .writeTimeout(10_000, TimeUnit.MILLISECONDS)
                .connectTimeout(10_000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(HeaderInterceptor())
            // Added after HeaderInterceptor, so the logged request already carries its headers.
            if (AppUtils.isAppDebug()) {
                builder.addInterceptor(LoggerInterceptor("ziwen", true))
            }
            return builder.build()
        }
    }
}
