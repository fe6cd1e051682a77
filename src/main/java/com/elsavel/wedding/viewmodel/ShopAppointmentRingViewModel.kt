/*
 * Holds the ring-appointment form and submits it. Each field setter stores its value and posts a
 * fresh ShopAppointmentRingDetail snapshot of all five fields to shopAppointmentLiveData, so an
 * observer always sees the whole form after any single edit. submitAppointment builds the request
 * from those same fields, adds seller data from its argument and the user id from MmkvHelper, and
 * enqueues it on remoteDataSource. A successful response is reported through resultLiveData.
 */
package com.elsavel.wedding.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elsavel.Weddingg.base.viewmodel.BaseViewModel
import com.elsavel.Weddingg.bean.UserInfo
import com.elsavel.Weddingg.core.bean.HttpWrapBean
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.wedding.bean.shop.ShopAppointmentRingDetail

class ShopAppointmentRingViewModel : BaseViewModel(){

    var nickName: String = ""
        set(value) {
            field = value
            // postValue may be called from any thread. If several fields change before the main
            // thread runs, only the last snapshot is delivered. That is enough because each
            // snapshot reads the other fields' current values.
            shopAppointmentLiveData.postValue(
                ShopAppointmentRingDetail(
                    nickName = value,
                    phone = phone,
                    vsCode = vsCode,
                    manSize = manSize,
                    womenSize = womenSize
                )
            )
        }
    var phone: String = ""
        set(value) {
            field = value
            shopAppointmentLiveData.postValue(
                ShopAppointmentRingDetail(
                    nickName = nickName,
                    phone = value,
                    vsCode = vsCode,
                    manSize = manSize,
                    womenSize = womenSize
                )
            )
        }
    var vsCode: String = ""
        set(value) {
            field = value
            shopAppointmentLiveData.postValue(
                ShopAppointmentRingDetail(
                    nickName = nickName,
                    phone = phone,
                    vsCode = value,
                    manSize = manSize,
                    womenSize = womenSize
                )
            )
        }

    var manSize: String = ""
        set(value) {
            field = value
            shopAppointmentLiveData.postValue(
                ShopAppointmentRingDetail(
                    nickName = nickName,
                    phone = phone,
                    vsCode = vsCode,
                    manSize = value,
                    womenSize = womenSize
                )
            )
        }

    var womenSize: String = ""
        set(value) {
            field = value
            shopAppointmentLiveData.postValue(
                ShopAppointmentRingDetail(
                    nickName = nickName,
                    phone = phone,
                    vsCode = vsCode,
                    manSize = manSize,
                    womenSize = value
                )
            )
        }

    /**
     * The field setters use this property, although it is declared after them. The "" initializers
     * above write the backing fields directly and never run the setters, so nothing posts during
     * construction.
     */
    val shopAppointmentLiveData = MutableLiveData<ShopAppointmentRingDetail>()
    val resultLiveData = MutableLiveData<HttpWrapBean<Any>>()

    fun submitAppointment(shopAppointmentRingDetail: ShopAppointmentRingDetail) {
        // userId is null when no "user_userInfo" object is stored. The request is still sent with
        // a null userId.
        val userId = MmkvHelper.getObject("user_userInfo", UserInfo::class.java)?.userId
        // Only sellerId and sellerName come from the argument. The form fields are taken from this
        // ViewModel's properties, so the argument's nickName, phone and sizes are ignored.
        val appointmentRingDetail = ShopAppointmentRingDetail(
            nickName,
            phone,
            vsCode,
            manSize,
            womenSize,
            sellerId = shopAppointmentRingDetail.sellerId,
            sellerName = shopAppointmentRingDetail.sellerName,
            userId = userId
        )
        remoteDataSource.enqueue({
            submitAppointmentRing(appointmentRingDetail)
        }) {
            // This method sets resultLiveData only on success, and the payload is an empty string.
            onSuccess {
                resultLiveData.value = HttpWrapBean.success("")
            }
        }
    }
}
