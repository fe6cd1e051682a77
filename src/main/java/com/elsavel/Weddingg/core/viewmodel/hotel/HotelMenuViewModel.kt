/*
 * Loads the menu page's data with two independent requests, one for the menu list and one for the
 * hotel detail. They run side by side, so either LiveData may be set first.
 */
package com.elsavel.Weddingg.core.viewmodel.hotel

import androidx.lifecycle.MutableLiveData
import com.elsavel.Weddingg.base.viewmodel.BaseViewModel
import com.elsavel.Weddingg.bean.hotel.HotelDetail
import com.elsavel.Weddingg.core.bean.PageBean
import com.elsavel.Weddingg.core.bean.RequestBodyPara
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.wedding.bean.hotel.HotelMenu

/**
 * 菜单详情: all menus of a hotel, and the hotel detail (for its consulting text).
 */
class HotelMenuViewModel : BaseViewModel() {

    val hallMenuLiveData = MutableLiveData<ArrayList<HotelMenu>>()
    val hotelDetailLiveData = MutableLiveData<HotelDetail>()

    fun getMenuDetail(sellerId: String) {
        remoteDataSource.enqueue({
            // Page 1 with size 100 asks for all menus at once; more than 100 menus are not loaded.
            getWeddingHotelMenu(PageBean(1, 100, RequestBodyPara(bhmSellerId = sellerId)))
        }) {
            onSuccess {
                // A null page list becomes an empty list, so observers never get null.
                hallMenuLiveData.value = it?.list ?: arrayListOf()
            }
        }
        remoteDataSource.enqueue({
            getWeddingHotelHallInfo(RequestBodyPara(bhSellerId = sellerId, userId = MmkvHelper.getUserId()))
        }) {
            onSuccess {
                hotelDetailLiveData.value = it
            }
            // Only the detail request stays silent on failure; a failed menu request still toasts.
            onFailToast { false }
        }
    }
}
