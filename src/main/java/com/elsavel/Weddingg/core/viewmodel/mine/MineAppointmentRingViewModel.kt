/*
 * Lists the current user's ring appointments page by page and marks one of them as received. After
 * a successful confirmation, the list is reloaded by calling autoRefresh on the refreshLayout
 * passed in, rather than by changing the list here.
 */
package com.elsavel.Weddingg.core.viewmodel.mine

import androidx.lifecycle.MutableLiveData
import com.elsavel.Weddingg.base.viewmodel.BaseViewModel
import com.elsavel.Weddingg.core.bean.PageBean
import com.elsavel.Weddingg.core.bean.RequestBodyPara
import com.elsavel.Weddingg.enumUtil.AppointmentRingTypeEnum
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.wedding.bean.shop.ShopAppointmentRingDetail
import com.elsavel.wedding.bean.shop.ShopAppointmentRingDetailList
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 我的预约-预约对戒: the user's ring appointments, 10 a page, and confirming receipt of one.
 */
class MineAppointmentRingViewModel : BaseViewModel() {

    /**
     * Each success replaces the value with the page just loaded; pages are not merged here.
     */
    val appointmentListLiveData = MutableLiveData<ShopAppointmentRingDetailList>()

    /**
     * The refresh and load-more indicators of refreshLayout are stopped when the request ends.
     */
    fun getAppointmentList(pageNum: Int, refreshLayout: SmartRefreshLayout) {
        remoteDataSource.enqueue({
            appointmentRingList(PageBean(pageNum, 10, RequestBodyPara(userId = MmkvHelper.getUserId())))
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

    /**
     * 确认收货: the appointment is sent back with the "received" state, then the list reloads.
     */
    fun updateAppointment(item: ShopAppointmentRingDetail, refreshLayout: SmartRefreshLayout) {
        remoteDataSource.enqueue({
            // copy leaves item untouched, so the row keeps its old state until the reload brings
            // the new one; only type changes, and every other field is sent back as it is.
            appointmentRingUpdate(item.copy(type = AppointmentRingTypeEnum.HasReceive.code))
        }) {
            onStart {
                WaitDialog.show("提交中")
            }
            onSuccess {
                WaitDialog.dismiss()
                ToastUtil.blackToast("确认成功")
                refreshLayout.autoRefresh()
            }
            onFailed {
                // On failure only the error tip is shown and no reload happens, so the row keeps
                // its old state.
                TipDialog.show(it.errorMessage, WaitDialog.TYPE.ERROR)
            }
            onFailToast { false }
        }
    }
}
