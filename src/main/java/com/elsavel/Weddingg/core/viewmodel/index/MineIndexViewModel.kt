/*
 * Loads the mine tab's data with two separate requests, one for the user's counts and one for the
 * referral-officer application, each posting to its own LiveData.
 */
package com.elsavel.Weddingg.core.viewmodel.index

import androidx.lifecycle.MutableLiveData
import com.elsavel.Weddingg.base.viewmodel.BaseViewModel
import com.elsavel.Weddingg.bean.mine.QueryMyNum
import com.elsavel.Weddingg.bean.mine.ReferralOfficerSelectOne
import com.elsavel.Weddingg.core.bean.RequestBodyPara
import com.elsavel.Weddingg.utils.MmkvHelper

/**
 * 我的: counts of the current user, and the user's referral-officer application.
 */
class MineIndexViewModel : BaseViewModel() {

    val myAllLiveData = MutableLiveData<QueryMyNum>()
    val referLiveData = MutableLiveData<ReferralOfficerSelectOne>()

    fun queryMyAll() {
        remoteDataSource.enqueue({
            // Uses the stored user id; a failure keeps the previous counts.
            queryMyAll(RequestBodyPara(userId = MmkvHelper.getUserId()))
        }) {
            onSuccess {
                myAllLiveData.value = it
            }
        }
    }

    fun selectOne() {
        remoteDataSource.enqueue({
            // The reply is only posted here; choosing a page from it is left to the observer.
            referralOfficerSelectOne(RequestBodyPara(userId = MmkvHelper.getUserId()))
        }) {
            onSuccess {
                referLiveData.value = it
            }
        }
    }
}
