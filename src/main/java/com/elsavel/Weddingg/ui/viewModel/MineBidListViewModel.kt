/*
 * Exposes a list of MineBid items to observers as read-only LiveData, backed by a private mutable
 * one.
 */
package com.elsavel.Weddingg.ui.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.elsavel.Weddingg.bean.bid.MineBid

class MineBidListViewModel: ViewModel() {

    private var mutableMineBidListLiveData: MutableLiveData<ArrayList<MineBid>>? = MutableLiveData()
    /**
     * A null backing field yields a fresh, unconnected LiveData rather than null.
     */
    val mineBidListLiveData: LiveData<ArrayList<MineBid>>
        get() = mutableMineBidListLiveData ?: MutableLiveData()


}
