/*
 * Shows a shop listing screen with a horizontally scrolling, two-row category strip on top and a
 * one-column shop list below. onCreate styles the status bar, then initData posts for categories.
 * If that result is non-empty, initData builds the strip, wires its scroll indicator and loads
 * shops for the first category through getCombo. Each category tap calls getCombo again, which
 * replaces the list adapter and then asks MapLocationUtil for a position so the adapter can
 * refresh with it.
 */
package com.elsavel.Weddingg.ui.activity.shop

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.ComboCategoryList
import com.elsavel.Weddingg.bean.FirstCategoryShopList
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.index.AMapLocate
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.ShopSecondPara
import com.elsavel.Weddingg.ui.activity.index.GlobalSearchActivity
import com.elsavel.Weddingg.ui.activity.message.MessageHomeActivity
import com.elsavel.Weddingg.ui.adapter.IconCategoryAdapter
import com.elsavel.Weddingg.ui.adapter.new_.ShopRcAdapter
import com.elsavel.Weddingg.ui.utils.BitmapUtil
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.HttpUtil
import com.elsavel.Weddingg.ui.utils.MapLocationUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.activity_all_shop_second.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

//全部二级列表 new
class AllShopSecondActivity : SwipeBackActivity() ,View.OnClickListener{
    /**
     * One click handler is shared by the three header views registered in initView; any other id
     * does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.inputBar -> {
                startActivity(Intent(this, GlobalSearchActivity::class.java))
            }
            R.id.img_back -> {
                finish()
            }
            R.id.btnMessage -> {
                startActivity(Intent(this, MessageHomeActivity::class.java))
            }
        }
    }

    /**
     * setContentView must run before initData and initView, because both use the synthetic view
     * properties and the network callbacks write into categoryList, indicator and itemList.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_shop_second)

        val mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.transparentStatusBar()
        mImmersionBar.fullScreen(false)
        mImmersionBar.statusBarDarkFont(true)
        mImmersionBar.init()
        initData()
        initView()
    }

    // 获取商家列表
    internal fun getCombo(classId: String) {
        // classId goes to HttpUtil.insertStatistics on every call, including the automatic
        // first-category load.
        HttpUtil.insertStatistics(classId);
        val cityId = SharedPreferUtil.getCityId(this);
        val callback = BaseCallback(this)
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String) {
                var resultType = object :
                    TypeToken<ResultBean<FirstCategoryShopList>>() {}.type
                val result = Gson().fromJson<ResultBean<FirstCategoryShopList>>(response, resultType)
                // Each successful response installs a new layout manager and adapter, so the
                // previous category's shops are replaced rather than appended to; one span in
                // vertical orientation gives a single column.
                itemList.layoutManager = GridLayoutManager(baseContext, 1, GridLayoutManager.VERTICAL, false)
                val shopRcAdapter =
                    ShopRcAdapter(R.layout.first_category_shop, result.data!!.list)
                itemList.adapter = shopRcAdapter


                // Location is requested only after the adapter exists, so the success callback can
                // pass latLng to this adapter; on denial or failure the list stays as first bound.
                val mapLocationUtil = MapLocationUtil()
                mapLocationUtil.setResponse(object : MapLocationUtil.Response {
                    override fun onSuccess(it: AMapLocate) {
                        shopRcAdapter.refresh(it.latLng)
                    }

                    override fun onDenied(permissions: List<String>?) {
                    }

                    override fun onFailed(message: String) {
                    }
                })
                mapLocationUtil.getLocation(this@AllShopSecondActivity, supportFragmentManager)

            }

            // A failed request shows the server message as a short toast and leaves the current
            // list untouched.
            override fun onFailed(response: RequestResult) {
                Toast.makeText(
                    baseContext, response
                        .message, Toast.LENGTH_SHORT
                ).show()
            }
        })

        // The body is the JSON of Page(1, 100, ShopSecondPara(classId, cityId)), sent with the
        // stored token header; BaseCallback then dispatches to onSuccess or onFailed above.
        OkHttpUtils.postString()
            .url(RootUrlUtil().sellerListUrl)
            .content(Gson().toJson(Page(1, 100, ShopSecondPara(classId, cityId))))
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.token)
            .build()
            .execute(callback)
    }

    fun initData() {
        val callback = BaseCallback(this)
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String) {
                var resultType = object :
                    TypeToken<ResultBean<ComboCategoryList>>() {}.type
                val result = Gson().fromJson<ResultBean<ComboCategoryList>>(response, resultType)
                val sysClassificationList = result.data!!.sysClassificationList
                // With a null or empty category list nothing below is set up, so the strip, the
                // indicator and the shop list all stay empty.
                if (!sysClassificationList.isNullOrEmpty()) {
                    val categoryAdapter = IconCategoryAdapter(result.data!!.sysClassificationList)
                    categoryAdapter.setOnItemClickListener(object :
                        IconCategoryAdapter.OnItemClickListener {
                        override fun onItemClick(scId: String) {
                            getCombo(scId)
                        }
                    })

                    // Two spans in horizontal orientation lay the icons out in two rows that
                    // scroll sideways.
                    categoryList.layoutManager = GridLayoutManager(baseContext, 2, GridLayoutManager.HORIZONTAL, false)
                    categoryList.adapter = categoryAdapter

                    indicator.visibility = View.VISIBLE
                    categoryList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)
                            val itemWidth = categoryList.computeHorizontalScrollRange()
                            val hoffset = categoryList.computeHorizontalScrollOffset()
                            //横向的距离，在这里是相对ItemWidth个的位置
                            val sub = itemWidth - categoryList.computeHorizontalScrollExtent()
                            val progress = hoffset * 1.0 / sub
                            val d = indicator.width - indicatorLine.width
                            indicatorLine.translationX = (d * progress).toFloat()
                        }
                    })

                    // Auto-selecting the first category fills the shop list without a tap.
                    getCombo(result.data!!.sysClassificationList[0].scId)
                }
            }

            // Category failures are silent and show no toast.
            override fun onFailed(response: RequestResult) {}
        })

        OkHttpUtils.postString()
            .url(RootUrlUtil().categoryListALl)
            .content("{\"scType\":\"1\"}")
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.token)
            .build()
            .execute(callback)

    }

    fun initView() {
        img_back.setOnClickListener(this)
        inputBar.setOnClickListener(this)
        BitmapUtil.setBitmap(btnMessage, R.mipmap.xiaoxi_black)
        btnMessage.setOnClickListener(this)
    }
}
