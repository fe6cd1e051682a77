/*
 * Supplies the platform-service settings that the reactivehttp remote source asks for: the
 * expired-login code and what to do on it, how a message is shown, the base URL and the Retrofit
 * instance. Every instance builds its Retrofit on one OkHttpClient held in the companion object.
 */
package com.elsavel.Weddingg.core.http

import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils

import github.leavesc.reactivehttp.datasource.RemoteExtendDataSource
import github.leavesc.reactivehttp.viewmodel.IUIActionEvent

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Same as SelfRemoteDataSource, but for the platform services (login and account) under
 * /zuul/v1/platform/ of the main host.
 */
class PlatformRemoteDataSource(iActionEvent: IUIActionEvent) : RemoteExtendDataSource<ReactiveApiService>(iActionEvent, ReactiveApiService::class.java) {

    override fun getTokenOutCode(): Int {
        // The same 10005 that HttpWrapBean names as an expired login.
        return 10005
    }

    override fun tokenOut() {
        // Only opens the one-key login page; nothing stored is cleared here.
        ARouter.getInstance().build("/login/OneKey").navigation()
    }

    override fun showToast(msg: String) {
        ToastUtils.showShort(msg)
    }

    override fun getBaseUrl(): String {
        // Ends with a slash, which Retrofit requires of a base URL.
        return RootUrlUtil().rootUrl2 + "/v1/platform/"
    }

    override fun createRetrofit(baseUrl: String): Retrofit {
        return Retrofit.Builder().client(httpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    companion object {
        /**
         * Built by SelfRemoteDataSource's factory on first use, then reused by every instance of
         * this class.
         */
        private val httpClient: OkHttpClient by lazy {
            SelfRemoteDataSource.createHttpClient()
        }
    }
}
