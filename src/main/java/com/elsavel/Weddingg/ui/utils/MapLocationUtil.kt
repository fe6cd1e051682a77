/*
 * Obtains a single device location fix through the Amap location client and reports it to one
 * Response listener registered with setResponse. The two-argument getLocation first checks
 * ACCESS_FINE_LOCATION; when it is missing it shows a QuanXianDialog and, if the user agrees, asks
 * for the permission with Acp before starting the same request. The no-argument variant starts the
 * request directly with the application context. Each request builds its own AMapLocationClient,
 * and a successful fix is saved to MMKV under "data_location" before onSuccess is called. The
 * shared mResponse field is read only when a result arrives, so setResponse should be called
 * before getLocation.
 */
package com.elsavel.Weddingg.ui.utils

import android.Manifest
import android.content.Context

import androidx.fragment.app.FragmentManager

import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.bean.index.AMapLocate
import com.elsavel.Weddingg.ui.dialog.QuanXianDialog
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.Weddingg.utils.PermissionUtils
import com.elsavel.Weddingg.utils.UserUtils
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.maps.model.LatLng
import com.mylhyl.acp.Acp
import com.mylhyl.acp.AcpListener
import com.mylhyl.acp.AcpOptions

class MapLocationUtil {

    /**
     * The only listener; it stays null until setResponse, and every location callback below checks
     * it before reporting, caching or releasing the client.
     */
    private var mResponse: Response? = null

    /**
     * Starts a location request if fine location is already granted and otherwise asks the user
     * first; the result arrives later through mResponse, never as a return value.
     */
    fun getLocation(context: Context, fragmentManager: FragmentManager) {
        if (PermissionUtils.checkPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // 有权限
            val mLocationClient = AMapLocationClient(context)
            val mLocationOption = AMapLocationClientOption()
            // One fix is enough, so the client asks for a single result instead of continuous
            // updates.
            mLocationOption.isOnceLocation = true
            mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Battery_Saving
            // A null location or any non-zero errorCode counts as failure; the listener then
            // reports the fixed message "定位失败" and stops and destroys the client, but only when a
            // Response is set.
            mLocationClient.setLocationListener { location ->
                if (location == null || location.errorCode != 0) {
                    if (mResponse != null) {
                        mResponse?.onFailed("定位失败")
                        mLocationClient.stopLocation()
                        mLocationClient.onDestroy()
                        return@setLocationListener
                    }
                    return@setLocationListener
                }
                if (mResponse != null) {
                    // The fix is stored under "data_location" first and then passed to onSuccess
                    // as a separate AMapLocate built from the same latitude, longitude and city.
                    MmkvHelper.putObject(
                        "data_location",
                        AMapLocate(LatLng(location.latitude, location.longitude), location.city)
                    )
                    mResponse?.onSuccess(AMapLocate(LatLng(location.latitude, location.longitude), location.city))
                    // The client is local to this call, so it is stopped and destroyed here after
                    // its one result.
                    mLocationClient.stopLocation()
                    mLocationClient.onDestroy()
                }
            }
            //启动定位
            mLocationClient.startLocation()
        } else {
            // 没有权限
            QuanXianDialog().newInstance("申请定位权限，主要是为了获取定位，对应数据！").setDialogItemListener { s ->
                if (s == "0") {
                    // 取消
                    UserUtils.setLocation()
                } else {
                    // 确定 申请权限
                    Acp.getInstance(context).request(
                        AcpOptions.Builder()
                            .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                            .build(),
                        object : AcpListener {
                            // Runs only after the user accepted the dialog and the permission was
                            // granted; it repeats the one-shot request of the granted branch with
                            // the same failure, caching and release steps.
                            override fun onGranted() {
                                //初始化定位
                                val mLocationClient = AMapLocationClient(context)
                                //初始化定位参数
                                val mLocationOption = AMapLocationClientOption()
                                mLocationOption.isOnceLocation = true
                                mLocationOption.locationMode =
                                    AMapLocationClientOption.AMapLocationMode.Battery_Saving
                                mLocationClient.setLocationListener { location ->
                                    if (location == null || location.errorCode != 0) {
                                        if (mResponse != null) {
                                            mResponse?.onFailed("定位失败")
                                            mLocationClient.stopLocation()
                                            mLocationClient.onDestroy()
                                            return@setLocationListener
                                        }
                                        return@setLocationListener
                                    }
                                    if (mResponse != null) {
                                        MmkvHelper.putObject(
                                            "data_location",
                                            AMapLocate(
                                                LatLng(
                                                    location.latitude,
                                                    location.longitude
                                                ), location.city
                                            )
                                        )
                                        mResponse?.onSuccess(
                                            AMapLocate(
                                                LatLng(
                                                    location.latitude,
                                                    location.longitude
                                                ), location.city
                                            )
                                        )
                                        mLocationClient.stopLocation()
                                        mLocationClient.onDestroy()
                                    }
                                }
                                //启动定位
                                mLocationClient.startLocation()
                            }

                            // A refusal goes to onDenied with the list Acp supplies, which may be
                            // null; onFailed is not called on this path.
                            override fun onDenied(permissions: MutableList<String>?) {
                                if (mResponse != null) {
                                    mResponse?.onDenied(permissions)
                                }
                            }
                        }
                    )
                }

            }.show(fragmentManager, "123");

        }
    }

    /**
     * Starts the same one-shot request with no permission check or dialog, building the client
     * from App.instance() so no caller context is needed.
     */
    fun getLocation() {
        //初始化定位
        val mLocationClient = AMapLocationClient(App.instance())
        //初始化定位参数
        val mLocationOption = AMapLocationClientOption()
        mLocationOption.isOnceLocation = true
        mLocationOption.locationMode =
            AMapLocationClientOption.AMapLocationMode.Battery_Saving
        mLocationClient.setLocationListener { location ->
            if (location == null || location.errorCode != 0) {
                if (mResponse != null) {
                    mResponse?.onFailed("定位失败")
                    mLocationClient.stopLocation()
                    mLocationClient.onDestroy()
                    return@setLocationListener
                }
                return@setLocationListener
            }
            if (mResponse != null) {
                MmkvHelper.putObject(
                    "data_location",
                    AMapLocate(
                        LatLng(
                            location.latitude,
                            location.longitude
                        ), location.city
                    )
                )
                mResponse?.onSuccess(
                    AMapLocate(
                        LatLng(
                            location.latitude,
                            location.longitude
                        ), location.city
                    )
                )
                mLocationClient.stopLocation()
                mLocationClient.onDestroy()
            }
        }
        //启动定位
        mLocationClient.startLocation()
    }

    /**
     * Replaces any earlier listener; because callbacks read the field when a result arrives, a
     * request already in flight reports to whichever Response is set at that moment.
     */
    fun setResponse(response: Response) {
        mResponse = response
    }

    /**
     * onSuccess receives the fix and city, onFailed a message on error, and onDenied is called
     * only from the permission request path.
     */
    interface Response {
        fun onSuccess(it: AMapLocate)
        fun onFailed(message: String)
        fun onDenied(permissions: List<String>?)
    }
}
