/*
 * Fetches one order's detail via remoteDataSource.enqueue, shows a wait dialog during the request
 * and posts the result to orderDetailLiveData for observers.
 */
package com.elsavel.Weddingg.core.viewmodel.mine

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.elsavel.Weddingg.base.viewmodel.BaseViewModel
import com.elsavel.Weddingg.bean.jsonPara.OrderDetailPara
import com.elsavel.wedding.bean.mine.OrderDetailVo
import com.kongzue.dialogx.dialogs.WaitDialog

class MineCarOrderDetailViewModel : BaseViewModel()  {
    /**
     * Written only in onSuccess, so a failed request keeps the earlier value and notifies no
     * observer.
     */
    val orderDetailLiveData = MutableLiveData<OrderDetailVo>()

    fun getOrderDetail(orderDetailPara:OrderDetailPara?){
        remoteDataSource.enqueue({
            getUserOrderDetail(orderDetailPara)
        }) {
            onStart {
                WaitDialog.show("加载中")
            }
            onSuccess {
                orderDetailLiveData.value= it
            }
            onFailed {
                // Schedules another dismiss 200 ms later on the main looper, besides the one in
                // onFinally.
                Handler(Looper.getMainLooper()).postDelayed({ WaitDialog.dismiss() }, 200)
            }
            onFinally {
                WaitDialog.dismiss()
            }
        }
    }
}
