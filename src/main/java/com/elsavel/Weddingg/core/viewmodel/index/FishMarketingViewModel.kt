/*
 * Loads the goods of the fish marketing activity with a single request and posts the page to the
 * LiveData.
 */
package com.elsavel.Weddingg.core.viewmodel.index

import androidx.lifecycle.MutableLiveData
import com.elsavel.Weddingg.base.viewmodel.BaseViewModel
import com.elsavel.Weddingg.bean.combo.ShopHomeCombo
import com.elsavel.Weddingg.core.bean.PageResult
import com.elsavel.Weddingg.core.bean.RequestBodyPara
import com.elsavel.Weddingg.utils.MmkvHelper

/**
 * 营销活动页: goods of the fish marketing activity (active type "4", as boolActiveOrder asks).
 */
class FishMarketingViewModel : BaseViewModel() {

    val goodListLiveData = MutableLiveData<PageResult<ArrayList<ShopHomeCombo>>>()

    fun getGoodList() {
        remoteDataSource.enqueue({
            // Sends no page number, so only the first page the server returns is loaded.
            getFishGoodList(RequestBodyPara(userId = MmkvHelper.getUserId(), type = "4"))
        }) {
            onSuccess {
                // The whole PageResult is posted, so the page can read hasNextPage.
                goodListLiveData.value = it
            }
        }
    }
}
