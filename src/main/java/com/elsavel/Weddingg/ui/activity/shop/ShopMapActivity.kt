/*
 * Shows one seller's location on an AMap MapView, using the FirstCategoryShop passed in as the
 * "seller" extra. The activity forwards its create, resume, pause and destroy calls to the
 * MapView. initView wires the chat and appointment buttons, then places a marker whose info window
 * this class draws itself. The info window's navigation button opens a bottom menu that hands the
 * marker's position and title to MapUtil.openGaoDeMap.
 */
package com.elsavel.Weddingg.ui.activity.shop

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.shop.FirstCategoryShop
import com.elsavel.Weddingg.ui.utils.MapUtil
import com.elsavel.Weddingg.ui.widget.AppointmentDialog
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToChatOnClickListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.BottomMenu

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class ShopMapActivity : SwipeBackActivity(), AMap.InfoWindowAdapter {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_map)

        // The MapView gets the saved state in onCreate before initView reads its map.
        findViewById<MapView>(R.id.mapView).onCreate(savedInstanceState)

        ImmersionBar.with(this).run {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }

        initView()
    }

    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.mapView).onResume()
    }

    override fun onPause() {
        findViewById<MapView>(R.id.mapView).onPause()
        super.onPause()
    }

    override fun onDestroy() {
        findViewById<MapView>(R.id.mapView).onDestroy()
        super.onDestroy()
    }

    private fun initView() {
        findViewById<TextView>(R.id.title_content).text = "店铺定位"
        // Without a "seller" extra, the chat and appointment buttons get no listeners and no
        // marker is placed; the back button below is still wired.
        intent.getParcelableExtra<FirstCategoryShop>("seller")?.run {

            findViewById<Button>(R.id.btnMessage).setOnClickListener(WayToChatOnClickListener(this@ShopMapActivity, "3", sellerId))

            // One dialog is built here and reused on every tap.
            val appointmentDialog = AppointmentDialog(this@ShopMapActivity, sellerId)
            findViewById<Button>(R.id.btnAppointment).setOnClickListener {
                appointmentDialog.show()
            }

            // return@run leaves only this block, so missing coordinates skip the map while the
            // buttons and back handler stay wired.
            if (lat.isNullOrBlank() || lng.isNullOrBlank())  return@run

            try {
                findViewById<MapView>(R.id.mapView).map.let { aMap ->
                    aMap.setInfoWindowAdapter(this@ShopMapActivity)
                    val target = LatLng(lat!!.toDouble(), lng!!.toDouble())
                    val cameraUpdate = CameraUpdateFactory.newCameraPosition(
                        CameraPosition(target, 13f, 0f, 0f))
                    aMap.addMarker(
                        MarkerOptions()
                            .title(sellerName)
                            .snippet(sellerAddress)
                            .position(target)
                            .icon(
                                BitmapDescriptorFactory.fromBitmap(
                                    BitmapFactory.decodeResource(resources, R.mipmap.map_locate)
                                )
                            )
                            .draggable(false)
                    ).apply {
                        // Opening the window right away makes the map call getInfoWindow for this
                        // marker.
                        showInfoWindow()
                    }

                    aMap.moveCamera(cameraUpdate)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            finish()
        }
    }

    /**
     * Because this returns a view, AMap uses it as the whole window, and getInfoContents serves
     * only when getInfoWindow returns null.
     */
    override fun getInfoWindow(marker: Marker?): View {
        // A fresh view is inflated on each call, with no parent.
        val infoWindow = LayoutInflater.from(this).inflate(R.layout.map_info_windows, null)
        render(marker!!, infoWindow)
        return infoWindow
    }

    override fun getInfoContents(marker: Marker?): View {
        return LayoutInflater.from(this).inflate(R.layout.map_info_windows, null)
    }

    private fun render(marker: Marker, view: View) {
        val name: TextView = view.findViewById(R.id.shopName)
        val address: TextView = view.findViewById(R.id.shopAddress)
        val btnNavigation: LinearLayout = view.findViewById(R.id.btnNavigation)

        // Title and snippet carry the sellerName and sellerAddress set on the marker in initView.
        name.text = marker.title
        address.text = marker.snippet

        btnNavigation.setOnClickListener {
            BottomMenu.build()
                .setMenuList(arrayOf("高德地图"))
                .setOnMenuItemClickListener { dialog, text, index ->
                    when (index) {
                        // The menu has a single entry, so index 0 is the only case; it passes the
                        // marker's latitude, longitude and title.
                        0 -> MapUtil.openGaoDeMap(this, marker.position.latitude, marker.position.longitude, marker.title)
                    }
                    false
                }
                .show(this)
        }
    }
}
