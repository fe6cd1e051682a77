/*
 * Lists a seller's works by category in tabs. One request for the first page of works supplies the
 * category list. The tabs are an all-works tab with an empty category id, followed by a title and
 * a ShopPrintFragment for each category. The tabs are then bound to the pager, and the starting
 * tab comes from the position extra.
 */
package com.elsavel.Weddingg.ui.activity.shop

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.SellerOpusPara
import com.elsavel.Weddingg.bean.shop.ShopPrintList
import com.elsavel.Weddingg.ui.fragment.shop.ShopPrintFragment
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.ui.widget.FragmentPageAdapter
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils

/**
 * 全部作品 of a seller (extra sellerId; non-photo shops): one tab per work category of the seller
 * ("全部" first), each a ShopPrintFragment. Extra "position" picks the starting tab.
 */
class ShopPrintListIndexActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Empty when the sellerId extra is missing; it is still sent in the request and passed to
     * every fragment.
     */
    private var sellerId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_print_list_index)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fullScreen(false)
            .statusBarDarkFont(true)
            .init()
        sellerId = intent.getStringExtra("sellerId") ?: ""
        findViewById<TextView>(R.id.title_content).text = "全部作品"
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        getCategoryList()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.img_back) finish()
    }

    /**
     * The categories come with the first page of the seller's works.
     */
    private fun getCategoryList() {
        val callback = BaseCallback(this)
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String) {
                val type = object : TypeToken<ResultBean<ShopPrintList>>() {}.type
                val data = Gson().fromJson<ResultBean<ShopPrintList>>(response, type).data
                val titles = arrayListOf("全部")
                val fragments = arrayListOf<Fragment>(ShopPrintFragment.newInstance(sellerId, ""))
                // Null data or a null category list leaves only the all-works tab.
                data?.sellerOpusClassificationList?.forEach {
                    titles.add(it.opusClassName)
                    fragments.add(ShopPrintFragment.newInstance(sellerId, it.socId))
                }
                val viewPager = findViewById<ViewPager>(R.id.viewPager)
                viewPager.adapter = FragmentPageAdapter(supportFragmentManager, fragments)
                // Keeping as many pages off screen as there are tabs stops the pager from
                // destroying and rebuilding category fragments as the user moves between tabs.
                viewPager.offscreenPageLimit = fragments.size
                val tabBox = findViewById<TabLayout>(R.id.tabBox)
                tabBox.setupWithViewPager(viewPager)
                // setupWithViewPager creates one tab per adapter page, so the titles are written
                // afterwards by index, in the same order the fragments were added.
                titles.forEachIndexed { i, title -> tabBox.getTabAt(i)?.text = title }
                val position = intent.getIntExtra("position", 0)
                // An out-of-range position falls back to the first tab: with three categories
                // there are four tabs, so position 5 opens 全部.
                viewPager.currentItem = if (position in fragments.indices) position else 0
            }

            override fun onFailed(response: RequestResult) {
                // On failure the server message is toasted and no tabs are built.
                ToastUtil.blackToast(response.message)
            }
        })
        // Only the category list from this reply is read here.
        OkHttpUtils.postString().url(RootUrlUtil().sellerOpusListUrl)
            .content(Gson().toJson(Page(1, 10, SellerOpusPara("", "", sellerId))))
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(callback)
    }
}
