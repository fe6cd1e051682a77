/*
 * Fetches, in a single request without paging, the orders of users recommended by the current
 * user, and publishes them through userOrderMutableLiveData.
 */
package com.elsavel.Weddingg.core.viewmodel.mine

import androidx.lifecycle.MutableLiveData
import com.elsavel.Weddingg.base.viewmodel.BaseViewModel
import com.elsavel.Weddingg.core.bean.RequestBodyPara
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.wedding.bean.mine.RecommendUserOrderList

/**
 * 推荐官收益: the officer's earnings and the orders of recommended users.
 */
class ReferralOfficerEarnViewModel : BaseViewModel() {

    val userOrderMutableLiveData = MutableLiveData<RecommendUserOrderList>()

    fun getRecommendUserOrder() {
        remoteDataSource.enqueue({
            // Only the user id is sent and no page number, unlike the paged list in
            // MineEarnUserViewModel.
            getRecommendedList(RequestBodyPara(userId = MmkvHelper.getUserId()))
        }) {
            onSuccess {
                userOrderMutableLiveData.value = it
            }
        }
    }
}
