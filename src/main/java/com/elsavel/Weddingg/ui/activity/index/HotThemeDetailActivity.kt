/*
 * Displays a tabbed page of hot themes for the category passed as the "classId" intent extra.
 * initData posts that id, together with the stored city id, to the industry-theme endpoint. On
 * success, each returned OpusTheme becomes one HomeThemeFragment that receives its theme id under
 * "scId". The ViewPager and SlidingTabLayout are then filled so that titles and fragments line up
 * by index. initView only sets up the title bar.
 */
package com.elsavel.Weddingg.ui.activity.index

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.index.OpusTheme
import com.elsavel.Weddingg.bean.jsonPara.HotThemePara
import com.elsavel.Weddingg.ui.fragment.index.HomeThemeFragment
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.elsavel.Weddingg.ui.widget.FragmentPageAdapter
import com.flyco.tablayout.SlidingTabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zhy.http.okhttp.OkHttpUtils

class HotThemeDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hot_theme_detail)
        supportActionBar?.hide()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //设置透明状态栏
            // Layout-fullscreen lets the content draw under the status bar, which the transparent
            // colour below then reveals.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
        // The request is only started here; its result arrives later through the callback, which
        // looks up the pager and tabs itself.
        initData()
        initView()
    }

    private fun querySysIndustryTheme(classId: String) {
        val callback = BaseCallback(this@HotThemeDetailActivity)
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String) {
                // TypeToken keeps the generic List<OpusTheme> type, which Gson needs in order to
                // build OpusTheme objects for data.
                val type = object : TypeToken<ResultBean<List<OpusTheme>>>() {}.type
                val result = Gson().fromJson<ResultBean<List<OpusTheme>>>(response, type)
                val titleList = arrayListOf<String>()
                val fragmentList = arrayListOf<Fragment>()
                // Titles and fragments are added in the same loop, so index i of each list refers
                // to the same theme. An empty data list leaves both lists empty and produces no
                // tabs.
                result.data.forEach {
                    titleList.add(it.sitName)
                    val fragment = HomeThemeFragment()
                    val bundle = Bundle()
                    bundle.putString("scId",it.sitId)
                    fragment.arguments = bundle
                    fragmentList.add(fragment)
                }
                // The adapter is set before setViewPager because the tab layout reads its pages
                // from the pager's adapter, with one title expected per page.
                findViewById<ViewPager>(R.id.mViewPager).adapter = FragmentPageAdapter(supportFragmentManager,fragmentList)
                findViewById<SlidingTabLayout>(R.id.tabBox).setViewPager(findViewById(R.id.mViewPager),titleList.toTypedArray())
            }

            override fun onFailed(response: RequestResult) {
                // Only the returned message is shown; the pager keeps no adapter and no tabs
                // appear.
                Toast.makeText(baseContext, response.message, Toast.LENGTH_SHORT).show()
            }
        })
        // The body is HotThemePara serialized to JSON, pairing the category id with the city id
        // saved in shared preferences.
        val requestJson = Gson().toJson(
            HotThemePara(classId, SharedPreferUtil.getCityId(this@HotThemeDetailActivity))
        )
        OkHttpUtils.postString()
            .url(RootUrlUtil().querySysIndustryTheme)
            .content(requestJson)
            .mediaType(CommonParaUtil.mediaType)
            .build()
            .execute(callback)
    }

    /**
     * A request is made only for a non-null, non-blank classId; otherwise the page stays without
     * tabs.
     */
    fun initData() {
        intent.getStringExtra("classId")?.let {
            if(it.isNotBlank()){
                querySysIndustryTheme(it)
            }
        }
    }

    /**
     * Sets a fixed white title and a back arrow that finishes the activity.
     */
    fun initView() {
        findViewById<TextView>(R.id.title_content).text = "热门主题"
        findViewById<TextView>(R.id.title_content).setTextColor(ContextCompat.getColor(App.instance(), R.color.white))
        findViewById<ImageView>(R.id.img_back).setImageResource(R.mipmap.left)
        findViewById<ImageView>(R.id.img_back).setOnClickListener { finish() }
    }
}
