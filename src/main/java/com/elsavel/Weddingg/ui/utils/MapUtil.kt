/*
 * Hands navigation or a place search to an installed Amap or Baidu Maps app through a VIEW intent
 * using that app's URI scheme. Every public method checks installation first with
 * checkMapAppsIsExist and shows a short toast instead when the app is missing.
 */
package com.elsavel.Weddingg.ui.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

object MapUtil {

    /**
     * 启动高德地图APP，导航至指定位置
     */
    fun openGaoDeMap(cox: Context, lat: Double, lng: Double, name: String) {
        if (checkMapAppsIsExist(cox, "com.autonavi.minimap")) {
            val intent = Intent("android.intent.action.VIEW")
            // Binding the intent to the Amap package means only that app can handle the
            // androidamap URI.
            intent.setPackage("com.autonavi.minimap")
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.parse(
                "androidamap://route?sourceApplication=2131820616&sname=我的位置&dlat=${lat}&dlon=${lng}&dname=${name}&dev=0&m=0&t=0"
            )
            cox.startActivity(intent)
        } else {
            // 没有安装高德地图的情况
            Toast.makeText(cox, "高德地图未安装", Toast.LENGTH_SHORT).show()
        }
    }

    fun gaoDeSearch(cox: Context) {
        if (checkMapAppsIsExist(cox, "com.autonavi.minimap")) {
            val intent = Intent("android.intent.action.VIEW")
            intent.setPackage("com.autonavi.minimap")
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // Opens a POI search for the fixed keyword 结婚登记处 instead of a route.
            intent.data = Uri.parse(
                "androidamap://poi?sourceApplication=2131820616&keywords=结婚登记处&dev=0"
            )
            cox.startActivity(intent);
        } else {
            // 没有安装高德地图的情况
            // 使用 Toast 或 AlertDialog 提示用户
            Toast.makeText(cox, "高德地图未安装", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 启动百度地图APP，导航至指定位置
     */
    fun openBaiDuMap(cox: Context, lat: Double, lng: Double, name: String) {
        if (checkMapAppsIsExist(cox, "com.baidu.BaiduMap")) {
            val intent = Intent("android.intent.action.VIEW")
            // No package is set here, so the system picks whichever app handles the baidumap
            // scheme; the route runs from the current position to the named coordinates in driving
            // mode.
            intent.data = Uri.parse(
                "baidumap://map/direction?origin=我的位置&destination=name:${name}|latlng:${lat},${lng}&mode=driving&sy=3&index=0&target=1"
            )
            cox.startActivity(intent)
        } else {
            // 没有安装百度地图的情况
            Toast.makeText(cox, "百度地图未安装", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     *
     * 检查手机上是否安装指定的软件
     */
    private fun checkMapAppsIsExist(context: Context, packagename: String): Boolean {
        // getPackageInfo throws when the package is absent; any exception is logged and turned
        // into null, which reads as not installed.
        val packageInfo = try {
            context.packageManager.getPackageInfo(packagename, 0)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return packageInfo != null
    }
}
