/*
 * Finds civil affairs bureaus in a city with an AMap keyword search, then shows them as map
 * markers and as a list, and lets the user switch city. onCreate sets up the MapView and status
 * bar, then initView parses province.json into the picker lists, reads the stored city name and
 * starts initData. Each successful search replaces the markers and the list adapter, then
 * getLocation takes one position fix, stores it under "data_location" and passes it to the
 * adapter. onDestroy records a browse entry stamped with the time the activity was created.
 */
package com.elsavel.Weddingg.ui.activity.tool

import android.Manifest
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.address.AreaBean
import com.elsavel.Weddingg.bean.address.ProvinceBean
import com.elsavel.Weddingg.bean.index.AMapLocate
import com.elsavel.Weddingg.enumUtil.FootprintToolTypeEnum
import com.elsavel.Weddingg.enumUtil.IndexTypeEnum
import com.elsavel.Weddingg.ui.adapter.tool.MarryRegisterPlaceRcAdapter
import com.elsavel.Weddingg.ui.dialog.QuanXianDialog
import com.elsavel.Weddingg.ui.utils.HttpUtil
import com.elsavel.Weddingg.ui.utils.MapHelper
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.elsavel.Weddingg.utils.FileUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.Weddingg.utils.PermissionUtils
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.mylhyl.acp.Acp
import com.mylhyl.acp.AcpListener
import com.mylhyl.acp.AcpOptions

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MarryRegisterActivity : SwipeBackActivity(), View.OnClickListener {

    /**
     * Replaced by a new adapter on every successful search. The location callback refreshes
     * whichever adapter is current at that moment, and does nothing while this is still null.
     */
    var mAdapter: MarryRegisterPlaceRcAdapter? = null
    /**
     * Set once at construction as an epoch-millisecond string, so the browse record sent in
     * onDestroy carries the time the screen opened.
     */
    private var inTime: String = System.currentTimeMillis().toString()
    /**
     * Assigned in initView before the first search. The search callback dereferences it with !!,
     * so it must be set before initData runs.
     */
    private var aMap: AMap? = null

    override fun onDestroy() {
        HttpUtil.insertBrowse(IndexTypeEnum.Type8.getCode(),FootprintToolTypeEnum.Type6.getCode(),inTime)
        // MapView needs its lifecycle forwarded by hand; this releases it, after the browse record
        // has been sent.
        findViewById<MapView>(R.id.map).onDestroy()
        super.onDestroy()
    }
    /**
     * The label is updated at once, even if the search later fails. A null name is rendered as the
     * text null by the string template.
     */
    private fun initData(cityName : String?){
        findViewById<TextView>(R.id.cityNameText).text = "当前城市：${cityName}"
        // The keyword is searched with an empty category, limited to the given city.
        val query = PoiSearch.Query("民政局","",cityName)
        val poiSearch = PoiSearch(this,query)
        poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener{
            override fun onPoiSearched(p0: PoiResult?, p1: Int) {
                // On an error code or a null result, the previous markers and list stay as they
                // were.
                if (p1 != AMapException.CODE_AMAP_SUCCESS || p0 == null) return
                // Removes the markers of the previous city, so switching city does not pile up
                // pins.
                aMap!!.clear()
                val builder = LatLngBounds.Builder()
                // Each POI gets a fixed, non-draggable marker with the same icon, decoded again
                // for each one, and its point is added to the bounds.
                p0!!.pois.forEach {
                    aMap!!.addMarker(MarkerOptions().apply {
                        position(LatLng(it.latLonPoint.latitude,it.latLonPoint.longitude))
                        icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.mipmap.map_location_icon)))
                        draggable(false)
                    })
                    builder.include(LatLng(it.latLonPoint.latitude,it.latLonPoint.longitude))
                }
                // Fits the camera so that all marker points lie inside the view, with 10 pixels of
                // padding.
                aMap!!.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(),10))
                // A zoom change of 0 leaves the zoom level produced by the bounds fit unchanged.
                aMap!!.moveCamera(CameraUpdateFactory.zoomBy(0f))
                // The adapter is built before the location request below, so the fix refreshes
                // this list and not an older one.
                mAdapter = MarryRegisterPlaceRcAdapter(p0.pois, this@MarryRegisterActivity)
                findViewById<RecyclerView>(R.id.recyclerViewBox).adapter = mAdapter
                // Runs after every successful search, so each city switch also starts a new
                // position fix.
                getLocation()
            }

            override fun onPoiItemSearched(p0: PoiItem?, p1: Int) {
            }
        })
        poiSearch.searchPOIAsyn()
    }
    /**
     * Both branches configure the same one-shot client. Without the permission, an explanation
     * dialog appears first, and the system request is made only when a dialog item is chosen.
     */
    private fun getLocation(){
        if (!PermissionUtils.checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            QuanXianDialog().newInstance("申请定位权限，主要是为了根据定位，给予对应的数据！")
                .setDialogItemListener { position ->
                    Acp.getInstance(this).request(
                        AcpOptions.Builder()
                            .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                            .build(), object : AcpListener {
                            override fun onGranted() // 授权成功
                            {
                                val locationClient = AMapLocationClient(this@MarryRegisterActivity)
                                val option = AMapLocationClientOption()
                                // One fix in low-power mode; the client stops after delivering it.
                                option.isOnceLocation = true
                                /*设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。*/
                                option.locationMode = AMapLocationClientOption.AMapLocationMode.Battery_Saving
                                locationClient.setLocationOption(option)
                                //设置定位监听
                                locationClient.setLocationListener { location ->
                                    if (null != location) {
                                        // Only error code 0 counts as success; any other fix is
                                        // ignored, and nothing is stored or refreshed.
                                        if (location.errorCode == 0) {
                                            // Stores the coordinates together with the city name
                                            // reported by the fix.
                                            MmkvHelper.putObject(
                                                "data_location",
                                                AMapLocate(
                                                    LatLng(
                                                        location.latitude,
                                                        location.longitude
                                                    ), location.city
                                                )
                                            )
                                            // Passes the same coordinates to the current adapter,
                                            // if one exists.
                                            mAdapter?.refresh(
                                                LatLng(
                                                    location.latitude,
                                                    location.longitude
                                                )
                                            )
                                        }
                                    }
                                }
                                locationClient.startLocation()
                            }

                            // Denial is silent: the list stays as it is, with no location applied.
                            override fun onDenied(permissions: MutableList<String>?) {

                            }
                        })
                }
                .show(supportFragmentManager, "123")
        }else{
            // The permission is already held, so the one-shot low-power fix starts directly, with
            // the same handling as the granted path.
            val locationClient = AMapLocationClient(this)
            val option = AMapLocationClientOption()
            option.isOnceLocation = true
            /*设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。*/
            option.locationMode = AMapLocationClientOption.AMapLocationMode.Battery_Saving
            locationClient.setLocationOption(option)
            //设置定位监听
            locationClient.setLocationListener { location ->
                if (null != location) {
                    if (location.errorCode == 0) {
                        MmkvHelper.putObject(
                            "data_location",
                            AMapLocate(
                                LatLng(
                                    location.latitude,
                                    location.longitude
                                ), location.city
                            )
                        )
                        mAdapter?.refresh(
                            LatLng(
                                location.latitude,
                                location.longitude
                            )
                        )
                    }
                }
            }
            locationClient.startLocation()
        }
    }
    /**
     * The order matters: initJsonData wires the switch button, and aMap must be assigned before
     * initData, whose callback uses it.
     */
    private fun initView() {
        MapHelper.getCity(this)
        findViewById<TextView>(R.id.title_content).text = "婚姻登记处"
        findViewById<View>(R.id.bottomLine).visibility = View.VISIBLE
        initJsonData()
        val cityName = SharedPreferUtil.getDateString(this, "cityName")
        aMap = findViewById<MapView>(R.id.map).map
        findViewById<RecyclerView>(R.id.recyclerViewBox).run {
            // One column in vertical orientation makes the grid behave as a plain list.
            layoutManager = GridLayoutManager(this@MarryRegisterActivity,1,GridLayoutManager.VERTICAL,false)
        }
        initData(cityName)
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
    }
    //选择地址
    private fun showPickerView(provinceItems: List<AreaBean>, cityItems: List<List<AreaBean>>) { //弹出选择器
        // The callback gets the province index and the city index within it; the third index is
        // ignored. For example, options1 = 2 and options2 = 0 pick cityItems[2][0], and its name
        // starts a new search.
        val pvOptions = OptionsPickerBuilder(
            this
        ) { options1, options2, options3, v -> //返回的分别是三个级别的选中位置
            val opt2tx = cityItems[options1][options2].pickerViewText
            initData(opt2tx)
        }
            .setTitleText("城市选择")
            .setDividerColor(Color.BLACK)
            .setTextColorCenter(ContextCompat.getColor(App.instance(), R.color.font_color_pink)) //设置选中项文字颜色
            .setContentTextSize(20)
            .build<AreaBean>()
        // Passing only two lists gives the picker two wheels, province and city.
        pvOptions.setPicker(provinceItems, cityItems)
        pvOptions.show()
    }
    /**
     * Builds lists that run side by side: provinceItems[i] is the province whose cities are
     * cityItems[i], and districtItems[i][j] holds the areas of that city.
     */
    private fun initJsonData() { //解析数据
        val provinceItems = ArrayList<AreaBean>() //存放省的数据
        val cityItems = ArrayList<ArrayList<AreaBean>>() //存放市的数据
        val districtItems = ArrayList<ArrayList<ArrayList<AreaBean>>>() //存放区的数据
        // The asset text is deserialized into province beans through a TypeToken, which keeps the
        // generic list type.
        val jsonBeans = Gson().fromJson<List<ProvinceBean>>(FileUtil.getAssetsFileText(this, "province.json"),
            object : TypeToken<List<ProvinceBean>>() {}.type
        )

        // Throws if the asset parses to null; cs!! below does the same for a province without a
        // city list.
        for (a in jsonBeans!!.indices) run {
            val pid = jsonBeans[a].id
            val pname = jsonBeans[a].name
            val dObjectArrayList = ArrayList<AreaBean>()
            val cs = jsonBeans[a].city
            val cityItemsSon = ArrayList<ArrayList<AreaBean>>()
            run {
                var c = 0
                // The body runs inside run, and also increments c after each pass, so the loop
                // advances once per city.
                while (c < cs!!.size) run {
                    val cid = cs[c].id
                    val cname = cs[c].name
                    dObjectArrayList.add(
                        AreaBean(cid, cname))
                    val objectArrayList = cs[c].area
                    val areaItems = ArrayList<AreaBean>()
                    run {
                        var d = 0
                        // Each area bean is copied as it is into the per-city list, with the same
                        // increment pattern.
                        while (d < objectArrayList.size) run {
                            areaItems.add(objectArrayList[d])
                        }.also { d++ }
                    }
                    cityItemsSon.add(areaItems)
                }.also { c++ }
            }
            provinceItems.add(AreaBean(pid, pname))
            cityItems.add(dObjectArrayList)
            districtItems.add(cityItemsSon)
        }

        // The click listener captures the parsed lists, so the picker is available only after
        // parsing has finished.
        findViewById<Button>(R.id.btnSwitch).setOnClickListener {
            showPickerView(provinceItems, cityItems)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_marry_register)
        // MapView must receive onCreate with the saved state before initView asks it for its map.
        findViewById<MapView>(R.id.map).onCreate(savedInstanceState)
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
        }.init()
        initView()
    }

    override fun onClick(v: View?) {
        // Only the back icon is handled; it closes the screen, which triggers onDestroy.
        when(v?.id){
            R.id.img_back ->{
                finish()
            }
        }
    }
}
