/*
 * View model base that lazily creates its remote data source on first use, passing itself in.
 */
package com.elsavel.Weddingg.base.viewmodel

import com.elsavel.Weddingg.core.http.SelfRemoteDataSource

import github.leavesc.reactivehttp.base.BaseReactiveViewModel

open class BaseViewModel : BaseReactiveViewModel() {

    protected val remoteDataSource: SelfRemoteDataSource by lazy {
        SelfRemoteDataSource(this)
    }
}
