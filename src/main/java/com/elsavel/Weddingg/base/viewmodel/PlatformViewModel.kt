/*
 * Base view model that creates a platform remote data source, bound to itself, lazily on first
 * access.
 */
package com.elsavel.Weddingg.base.viewmodel

import com.elsavel.Weddingg.core.http.PlatformRemoteDataSource

import github.leavesc.reactivehttp.base.BaseReactiveViewModel

open class PlatformViewModel : BaseReactiveViewModel() {

    protected val remoteDataSource: PlatformRemoteDataSource by lazy {
        PlatformRemoteDataSource(this)
    }
}
