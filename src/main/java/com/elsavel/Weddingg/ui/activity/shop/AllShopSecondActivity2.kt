/*
 * Shows one shop list for the category passed in the "classId" intent extra, with a back button
 * and a fixed title. onCreate calls getCombo at once when the extra is present and non-blank.
 * getCombo posts the list request, binds the result to a one-column adapter, then asks
 * MapLocationUtil for a position to refresh that adapter. Without a usable extra, the list is
 * never requested.
 */
package com.elsavel.Weddingg.ui.activity.shop

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.FirstCategoryShopList
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.index.AMapLocate
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.ShopSecondPara
import com.elsavel.Weddingg.ui.adapter.new_.ShopRcAdapter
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
import kotlinx.android.synthetic.main.activity_all_shop_second2.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

//全部二级列表 new
class AllShopSecondActivity2 : SwipeBackActivity() ,View.OnClickListener{
    /**
     * Only the back button is registered, so only its click has an effect.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_shop_second2)
        // A missing or blank extra skips the request. The call comes right after setContentView
        // because the response callback writes into itemList.
        intent.getStringExtra("classId")?.takeIf { !it.isBlank() }?.let {
            getCombo(it)
        }
        val mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.transparentStatusBar()
        mImmersionBar.fullScreen(false)
        mImmersionBar.statusBarDarkFont(true)
        mImmersionBar.init()
        initData()
        initView()
    }

    // 获取商家列表
    private fun getCombo(classId: String) {
        // The flow matches AllShopSecondActivity.getCombo: a statistics call, a request with the
        // stored cityId, then adapter replacement and a location refresh. Here it is private, and
        // onCreate is its only caller.
        HttpUtil.insertStatistics(classId);
        val cityId = SharedPreferUtil.getCityId(this);
        val callback = BaseCallback(this)
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String) {
                var resultType = object :
                    TypeToken<ResultBean<FirstCategoryShopList>>() {}.type
                val result = Gson().fromJson<ResultBean<FirstCategoryShopList>>(response, resultType)
                // Each response replaces the layout manager and adapter instead of adding to the
                // existing list.
                itemList.layoutManager = GridLayoutManager(baseContext, 1, GridLayoutManager.VERTICAL, false)
                val shopRcAdapter =
                    ShopRcAdapter(R.layout.first_category_shop, result.data!!.list)
                itemList.adapter = shopRcAdapter


                val mapLocationUtil = MapLocationUtil()
                mapLocationUtil.setResponse(object : MapLocationUtil.Response {
                    override fun onSuccess(it: AMapLocate) {
                        shopRcAdapter.refresh(it.latLng)
                    }

                    // If permission is denied or the lookup fails, the adapter stays as bound,
                    // with no location refresh.
                    override fun onDenied(permissions: List<String>?) {
                    }

                    override fun onFailed(message: String) {
                    }
                })
                mapLocationUtil.getLocation(this@AllShopSecondActivity2, supportFragmentManager)

            }

            // Request failures show the server message as a short toast.
            override fun onFailed(response: RequestResult) {
                Toast.makeText(
                    baseContext, response
                        .message, Toast.LENGTH_SHORT
                ).show()
            }
        })

        // The same Page(1, 100, ShopSecondPara(classId, cityId)) body and token header are used as
        // on the category screen.
        OkHttpUtils.postString()
            .url(RootUrlUtil().sellerListUrl)
            .content(Gson().toJson(Page(1, 100, ShopSecondPara(classId, cityId))))
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.token)
            .build()
            .execute(callback)
    }

    /**
     * onCreate still calls this method, but it has no body, so nothing is loaded here.
     */
    fun initData() {

    }

    fun initView() {
        img_back.setOnClickListener(this)
        // The title is fixed in code and does not depend on the extra.
        title_content.text = "列表"
    }
}
