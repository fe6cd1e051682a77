/*
 * Runs one AMap location request with address lookup in battery-saving mode. The listener stops
 * and destroys its client after the first callback, so each getCity call creates a client that
 * lives for a single result.
 */
package com.elsavel.Weddingg.ui.utils

import android.content.Context
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption

object MapHelper {

    fun getCity(context: Context) {
        val locationClient = AMapLocationClient(context)
        val option = AMapLocationClientOption()
        option.isNeedAddress = true// 设置是否返回地址信息（默认返回地址信息）
        option.isOnceLocationLatest = true// 获取一次定位结果：该方法默认为false
        option.locationMode = AMapLocationClientOption.AMapLocationMode.Battery_Saving
        option.interval = 2000
        locationClient.setLocationOption(option)
        locationClient.setLocationListener {
            if (it != null) {
                it.errorCode
            }
            locationClient.stopLocation()
            locationClient.onDestroy()
        }

        locationClient.startLocation()
    }

}
