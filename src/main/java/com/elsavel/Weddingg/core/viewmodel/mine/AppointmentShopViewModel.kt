/*
 * Loads one page of the current user's shop appointments, ten rows at a time, and publishes it
 * through appointmentListLiveData. The user id is read from MmkvHelper on each call, so every
 * request carries the id stored at that moment.
 */
package com.elsavel.Weddingg.core.viewmodel.mine

import androidx.lifecycle.MutableLiveData
import com.elsavel.Weddingg.base.viewmodel.BaseViewModel
import com.elsavel.Weddingg.bean.mine.AppointmentList
import com.elsavel.Weddingg.core.bean.PageBean
import com.elsavel.Weddingg.core.bean.RequestBodyPara
import com.elsavel.Weddingg.utils.MmkvHelper
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 我的预约-预约店铺: the user's shop appointments, optionally of one category, 10 a page.
 */
class AppointmentShopViewModel : BaseViewModel() {

    /**
     * Holds only the last page received; each success replaces the previous value rather than
     * adding to it.
     */
    val appointmentListLiveData = MutableLiveData<AppointmentList>()

    /**
     * The refresh and load-more indicators of refreshLayout are stopped when the request ends.
     */
    fun getAppointmentList(pageNum: Int, classId: String?, refreshLayout: SmartRefreshLayout) {
        remoteDataSource.enqueue({
            // A null classId is sent as an empty string, so the request always carries the field.
            getSellerCustomerDatas(
                PageBean(
                    pageNum, 10,
                    RequestBodyPara(
                        cdUserId = MmkvHelper.getUserId(),
                        classId = classId ?: ""
                    )
                )
            )
        }) {
            onSuccess {
                appointmentListLiveData.value = it
            }
            onFinally {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            }
        }
    }
}
