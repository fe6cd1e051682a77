/*
 * Shows the seller's stores on an AMap map and in a list below it, both taken from the ShopList
 * passed in the "sellerList" extra. initData must fill storeItemList before initView reads it.
 * initView centres the camera on the first store and drops a marker on each store that has
 * coordinates. Tapping a list row's map action recentres the camera on that store. The lifecycle
 * overrides pass each activity event on to the MapView.
 */
package com.elsavel.Weddingg.ui.activity.shop

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.shop.FirstCategoryShop
import com.elsavel.Weddingg.bean.shop.ShopList
import com.elsavel.Weddingg.ui.adapter.StoreListRcAdapter
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_shop_store_list.*

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class ShopStoreListActivity : SwipeBackActivity(), View.OnClickListener {

    private val storeItemList = arrayListOf<FirstCategoryShop>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_store_list)
        // The MapView is given the saved state here, before anything else touches the map.
        map.onCreate(savedInstanceState)

        ImmersionBar.with(this).transparentStatusBar().fullScreen(false).statusBarDarkFont(true).init()

        initData()
        initView()
    }

    fun initData() {
        // Without the extra the list stays empty, so the map keeps its default camera and the list
        // shows no rows.
        val shop = intent.getParcelableExtra<ShopList>("sellerList")
        if (null != shop) {
            storeItemList.addAll(shop.list)
        }
    }

    fun initView() {
        title_content.text = "门店列表"

        img_back.setOnClickListener(this)

        val aMap = map.map

        //默认将地址定位到第一个门店
        if (storeItemList.isNotEmpty() && !storeItemList[0].lat.isNullOrBlank() && !storeItemList[0].lng.isNullOrBlank()) {
            val bounds = LatLng(storeItemList[0].lat!!.toDouble(), storeItemList[0].lng!!.toDouble())
            val update = CameraUpdateFactory.newCameraPosition(CameraPosition(bounds, 13f, 0f, 0f))
            aMap.moveCamera(update)
        }

        //标记
        for (storeItem in storeItemList) {
            if (!storeItem.lat.isNullOrBlank() && !storeItem.lng.isNullOrBlank()) {
                val bounds = LatLng(
                    storeItem.lat!!.toDouble(),
                    storeItem.lng!!.toDouble()
                )
                aMap.addMarker(
                    MarkerOptions().position(bounds)
                        .icon(
                            BitmapDescriptorFactory.fromBitmap(
                                BitmapFactory.decodeResource(
                                    resources,
                                    R.mipmap.weizhi
                                )
                            )
                        )
                        .draggable(false)
                )
            }
        }

        //门店列表
        itemList.layoutManager = GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
        val storeListRcAdapter = StoreListRcAdapter(storeItemList)
        storeListRcAdapter.setOnItemClickListener(object : StoreListRcAdapter.OnItemClickListener {
            // Recentres the camera at zoom 13 without animation; a store with missing coordinates
            // leaves the map where it is.
            override fun mapClick(shop: FirstCategoryShop) {
                val bounds: LatLng?
                if (!shop.lat.isNullOrBlank() && !shop.lng.isNullOrBlank()) {
                    bounds = LatLng(
                        shop.lat!!.toDouble(),
                        shop.lng!!.toDouble()
                    )
                    val update = CameraUpdateFactory.newCameraPosition(CameraPosition(bounds, 13f, 0f, 0f))
                    aMap.moveCamera(update)
                }
            }
        })
        itemList.adapter = storeListRcAdapter
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
            else -> {
            }
        }
    }

    /**
     * The map is torn down after the activity's own onDestroy, matching its creation in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        map.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        map.onResume()
    }

    override fun onPause() {
        super.onPause()
        map.onPause()
    }

    /**
     * The map's state goes into the same bundle that onCreate later passes back to map.onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        map.onSaveInstanceState(outState)
    }
}
