/*
 * Lets the user choose a city from a server-loaded list, by search, or from the device's current
 * location, and returns the choice to the caller. onCreate starts the city-list request in
 * initData, and then initView reads the launch mode into type and wires up the search box and
 * buttons. Once the list arrives, the adapter, side letter bar and click listener are set up, and
 * initLocate asks for a location fix. Every pick ends in afterCityPickEvent, either directly from
 * a City or after a located city name has been resolved to an id on the server. The type field
 * decides whether back navigation is allowed and which result code is returned.
 */
package com.elsavel.Weddingg.ui.activity.index

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.index.AMapLocate
import com.elsavel.Weddingg.bean.index.City
import com.elsavel.Weddingg.bean.index.CityList
import com.elsavel.Weddingg.bean.index.QueryCityId
import com.elsavel.Weddingg.bean.jsonPara.QueryCityIdPara
import com.elsavel.Weddingg.ui.adapter.CityListAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.MapLocationUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.widget.SideLetterBar
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.zhy.http.okhttp.OkHttpUtils

class CityPickerActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Launch mode from the "type" extra. A value of 0 hides the back and cancel buttons and
     * ignores the back key. A value of 2 returns result code 100 without saving. Any other value
     * saves the city and returns RESULT_OK.
     */
    private var type: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_city_picker)
        //状态栏配置
        ImmersionBar.with(this).run {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }
        initData()
        initView()
    }

    override fun onBackPressed() {
        // With type 0 the back key does nothing, so the screen closes only through a pick or the
        // close buttons, and those buttons stay hidden in this mode unless the list load fails.
        if (type != 0) super.onBackPressed()
    }

    fun initView() {
        // This is set after initData has already started the request; type is only read later, on
        // a back press or when a city is picked.
        type = intent.getIntExtra("type", 0)
        if (type == 0) {
            findViewById<ImageView>(R.id.img_back).visibility = View.GONE
            findViewById<TextView>(R.id.btnCancel).visibility = View.GONE
        }
        // Two blank rows whose fourth field is "2" go at the head of cityList, ahead of the cities
        // added when the list request completes; the search results start with the same two rows.
        cityList.add(City("", "", "", "2"))
        cityList.add(City("", "", "", "2"))
        findViewById<TextView>(R.id.title_content).text = "选择城市"
        //搜索栏，键盘上的回车按钮
        findViewById<EditText>(R.id.searchBox).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Search runs only on the keyboard's search action and keeps cities whose cityName
                // contains the typed text as a substring; cities are not removed from cityList,
                // only the adapter's data is replaced.
                val data = ArrayList<City>()
                data.add(City("", "", "", "2"))
                data.add(City("", "", "", "2"))
                for (city in cityList) {
                    if (city.cityName.contains(findViewById<EditText>(R.id.searchBox).text.toString()))
                        data.add(city)
                    cityListAdapter.setData(data)
                }
            }
            // Returning false marks the action as not consumed, so the default editor handling
            // still runs.
            false
        }
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<TextView>(R.id.btnCancel).setOnClickListener(this)
    }

    /**
     * 全量加载
     */
    fun initData() {
        // Called from onCreate on the main thread, runOnUiThread runs this block at once; the
        // response arrives later through the callback.
        this.runOnUiThread{

            //加载 listview
            val callback = BaseCallback(App.instance())
            callback.response = object : BaseCallback.Response {
                override fun onSuccess(response: String) {
                    // This local type is the Gson reflection Type for the generic wrapper and
                    // shadows the type field inside this callback.
                    val type = object : TypeToken<ResultBean<List<CityList>>>() {}.type
                    val bean = Gson().fromJson<ResultBean<List<CityList>>>(response, type).data
                    // Each CityList group adds its sysCity entries in server order, after the two
                    // blank rows.
                    for (itemData in bean) {
                        cityList.addAll(itemData.sysCity)
                    }
                    cityListAdapter.setData(cityList)
                    findViewById<ListView>(R.id.listview_all_city).adapter = cityListAdapter
                    //右侧字母栏目
                    findViewById<SideLetterBar>(R.id.side_letter_bar).apply {
                        // The letter bar shows the touched letter in the overlay view and scrolls
                        // the list to the position the adapter reports for that letter.
                        setOverlay(this@CityPickerActivity.findViewById(R.id.tv_letter_overlay))
                        setOnLetterChangedListener { letter ->
                            this@CityPickerActivity.findViewById<ListView>(R.id.listview_all_city).setSelection(
                                cityListAdapter.getLetterPosition(letter)
                            )
                        }
                    }
                    // The listener handles a tapped located name, a tapped list city, a retry of
                    // location, and a fresh location request that is handled the same way as
                    // initLocate.
                    cityListAdapter.onCityClickListener =
                        object : CityListAdapter.OnCityClickListener {
                            override fun onLocateClick(cityName: String) {
                                cityPickEvent(null, cityName)
                            }

                            override fun onCityClick(city: City) {
                                cityPickEvent(city, null)
                            }

                            override fun onAgainLocate() {
                                initLocate()
                            }

                            override fun location() {
                                MapLocationUtil().run {
                                    setResponse(object : MapLocationUtil.Response {
                                        override fun onSuccess(it: AMapLocate) {
                                            MmkvHelper.putObject("data_location", it)
                                            cityListAdapter.updateLocateState(888, it.city)
                                        }

                                        override fun onFailed(message: String) {
                                            cityListAdapter.updateLocateState(666, null)
                                        }

                                        override fun onDenied(permissions: List<String>?) {
                                            cityListAdapter.updateLocateState(666, null)
                                        }
                                    })
                                    getLocation(App.instance(), supportFragmentManager)
                                }
                            }
                        }
                    // Location is requested only after the adapter is bound, so its result has a
                    // list row to update.
                    initLocate()
                }

                override fun onFailed(response: RequestResult) {

                    // On failure the back and cancel buttons are shown again, so the user can
                    // still leave even in type 0, where the back key is ignored.
                    TipDialog.show(response.message, WaitDialog.TYPE.ERROR)
                    findViewById<ImageView>(R.id.img_back).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.btnCancel).visibility = View.VISIBLE
                }
            }
            val ret = RootUrlUtil().cityListUrl
            // The list request posts an empty JSON object with the stored token header.
            OkHttpUtils.postString()
                .url(ret)
                .content("{}")
                .mediaType(CommonParaUtil.mediaType)
                .addHeader("token", MmkvHelper.token)
                .build()
                .execute(callback)
        }
    }

    private val cityListAdapter: CityListAdapter = CityListAdapter(App.instance())
    private val cityList = ArrayList<City>()

    /**
     * The listener calls pass one argument and null for the other. A City is returned at once with
     * its own id, while a bare name from location first needs a server lookup for its id.
     */
    internal fun cityPickEvent(city: City?, cityName: String?) {
        city?.run {
            afterCityPickEvent(cityId, this.cityName)
        }

        if (!cityName.isNullOrBlank()) {
            this.runOnUiThread{
                //根据城市名查询城市 id
                val callback = BaseCallback(this)
                callback.response = object : BaseCallback.Response {
                    override fun onSuccess(response: String) {
                        val type = object : TypeToken<ResultBean<QueryCityId>>() {}.type
                        val bean = Gson().fromJson<ResultBean<QueryCityId>>(response, type).data
                        // The server's sellerCityId is paired with the located name passed in, not
                        // with a name from the response.
                        afterCityPickEvent(bean.sellerCityId, cityName)
                    }

                    override fun onFailed(response: RequestResult) {
                        TipDialog.show(response.message, WaitDialog.TYPE.ERROR)
                    }
                }
                val ret = RootUrlUtil().queryCityId
                // cityName!! cannot throw here, because the isNullOrBlank check above has already
                // ruled out null.
                val obj = Gson().toJson(
                    QueryCityIdPara(
                        cityName!!
                    )
                )
                OkHttpUtils.postString()
                    .url(ret)
                    .content(obj)
                    .mediaType(CommonParaUtil.mediaType)
                    .build()
                    .execute(callback)
            }
        }
    }

    internal fun afterCityPickEvent(cityId: String?, cityName: String?) {
        // The pick is persisted in the private "data" preferences under cityId and cityName, but
        // only when type is not 2.
        val prferences = getSharedPreferences("data", Context.MODE_PRIVATE)

        // Type 2 only hands the city back under result code 100, while every other mode also saves
        // it and uses RESULT_OK; callers must check for the code that their own mode produces.
        if (type != 2) {
            prferences.edit().apply {
                putString("cityId", cityId)
                putString("cityName", cityName)
                apply()
            }
            val intent = Intent()
            intent.putExtra("cityId", cityId)
            intent.putExtra("cityName", cityName)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            val intent = Intent()
            intent.putExtra("cityId", cityId)
            intent.putExtra("cityName", cityName)
            setResult(100, intent)
            finish()
        }
    }

    /**
     * 使用高德地图定位
     */
    internal fun initLocate() {
        // A new MapLocationUtil is created on each call. On success the fix is cached in MMKV
        // under "data_location" and its city is passed to the adapter, while a failure and a
        // permission denial both report a null city.
        MapLocationUtil().run {
            setResponse(object : MapLocationUtil.Response {
                override fun onSuccess(it: AMapLocate) {
                    MmkvHelper.putObject("data_location", it)
                    cityListAdapter.updateLocateState(888, it.city)
                }

                override fun onFailed(message: String) {
                    cityListAdapter.updateLocateState(666, null)
                }

                override fun onDenied(permissions: List<String>?) {
                    cityListAdapter.updateLocateState(666, null)
                }
            })
            getLocation(App.instance(), supportFragmentManager)
        }
    }

    override fun onClick(v: View?) {
        // Both close controls finish without calling setResult, so the caller receives the default
        // cancelled result.
        when (v?.id) {
            R.id.btnCancel -> {
                finish()
            }
            R.id.img_back -> {
                finish()
            }
        }
    }

}
