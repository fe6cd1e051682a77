/*
 * Fetches the merchant categories for the appointment filter and publishes them through
 * categoryLisLiveData.
 */
package com.elsavel.Weddingg.core.viewmodel.mine

import androidx.lifecycle.MutableLiveData
import com.elsavel.Weddingg.base.viewmodel.BaseViewModel
import com.elsavel.Weddingg.bean.ComboCategoryList
import com.elsavel.Weddingg.core.bean.RequestBodyPara

/**
 * 我的预约: the merchant categories (scType 1) offered in the filter.
 */
class MineAppointmentViewModel : BaseViewModel() {

    val categoryLisLiveData = MutableLiveData<ComboCategoryList>()

    fun getCategoryList() {
        remoteDataSource.enqueue({
            // No user id is sent, so the request is the same for every user.
            querySysClassificationAll(RequestBodyPara(scType = "1"))
        }) {
            onSuccess {
                categoryLisLiveData.value = it
            }
        }
    }
}
