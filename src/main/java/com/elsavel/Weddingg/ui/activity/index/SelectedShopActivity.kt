/*
 * Shows a single-column list of shops for the city saved in shared preferences. A POST carrying
 * that city id returns shop entries, which become the adapter of the shop list. Only after that
 * list arrives is the device location requested; a successful fix is passed to the adapter to
 * update its distances. initDate only queues the request and sets the adapter inside the success
 * callback, while initView sets the title, banner, back, search and message icons and the layout
 * manager straight away.
 */
package com.elsavel.Weddingg.ui.activity.index

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.index.AMapLocate
import com.elsavel.Weddingg.bean.shop.FirstCategoryShop
import com.elsavel.Weddingg.ui.activity.message.MessageHomeActivity
import com.elsavel.Weddingg.ui.adapter.SelectedShopRcAdapter
import com.elsavel.Weddingg.ui.utils.BitmapUtil
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.MapLocationUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class SelectedShopActivity: SwipeBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_selected_shop)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fullScreen(false)
            .statusBarDarkFont(true)
            .init()
        // The request is started before the views are wired, but the adapter is assigned only when
        // the response callback runs.
        initDate()
        initView()

    }

    private fun initDate() {
        // This id is sent as sellerCityId in the request body built below.
        val cityId = SharedPreferUtil.getCityId(this)

        val callback = BaseCallback(this@SelectedShopActivity)
        callback.response = object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                // A TypeToken is needed because generic types are erased at runtime; without it
                // Gson could not build a list of FirstCategoryShop inside ResultBean.
                val type = object : TypeToken<ResultBean<List<FirstCategoryShop>>>() {}.type
                val result = Gson().fromJson<ResultBean<List<FirstCategoryShop>>>(response, type)
                val adapter = SelectedShopRcAdapter(result.data)
                findViewById<RecyclerView>(R.id.shopListBox).adapter = adapter
                // Location is asked for only after the adapter exists, so updateDistance always
                // acts on a populated adapter, and a failed request never triggers a location
                // lookup.
                MapLocationUtil().apply {
                    setResponse(object : MapLocationUtil.Response {
                        // Denied permissions and location failures are ignored, so the adapter
                        // keeps whatever distances it had.
                        override fun onDenied(permissions: List<String>?) {}

                        override fun onFailed(message: String) {}

                        override fun onSuccess(it: AMapLocate) {
                            adapter.updateDistance(it.latLng)
                        }
                    })
                    getLocation(this@SelectedShopActivity, supportFragmentManager)
                }
            }

            // On failure no adapter is set, so the list stays empty.
            override fun onFailed(response: RequestResult) {

            }
        }

        OkHttpUtils
            .postString()
            .url(RootUrlUtil().selectedShopListUrl)
            .content("{\"sellerCityId\": \"$cityId\"}")
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(callback)
    }

    fun initView() {
        findViewById<TextView>(R.id.title_content).text = "严选商家"
        findViewById<SimpleDraweeView>(R.id.banner).setImageURI("https://oss.example/select_shop_banner.png")
        findViewById<ImageView>(R.id.img_back).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.secondIcon).setOnClickListener {
            startActivity(Intent(this, GlobalSearchActivity::class.java))
        }
        findViewById<ImageView>(R.id.thirdIcon).setOnClickListener{
            startActivity(Intent(this, MessageHomeActivity::class.java))
        }
        findViewById<ImageView>(R.id.secondIcon).setImageResource(R.mipmap.search)
        // The message icon goes through BitmapUtil, while the search icon is set straight from its
        // resource.
        BitmapUtil.setBitmap(findViewById<ImageView>(R.id.thirdIcon), R.mipmap.xiaoxi_black)
        // A staggered grid with one span and vertical orientation lays the shops out as a plain
        // vertical list.
        findViewById<RecyclerView>(R.id.shopListBox).layoutManager = StaggeredGridLayoutManager(1,LinearLayout.VERTICAL)

    }

}
