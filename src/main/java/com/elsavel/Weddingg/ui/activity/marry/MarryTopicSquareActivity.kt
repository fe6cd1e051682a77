/*
 * Shows a screen of topic categories as swipeable tabs. On create it posts a category-list
 * request. When a non-empty list comes back, it builds one fragment per category in a ViewPager
 * and binds each tab to a custom view showing an icon and a name. The response handler is a nested
 * class that holds the activity and the isResult flag from the launching intent, and that flag is
 * passed on to every fragment. updateTabView needs setData to have given every tab a custom view,
 * because it dereferences each one with !!.
 */
package com.elsavel.Weddingg.ui.activity.marry

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.ComboCategory
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.jsonPara.MarryTopicListPara
import com.elsavel.Weddingg.ui.fragment.marry.MarryTopicCategoryFragment
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.widget.FragmentPageAdapter
import com.elsavel.Weddingg.utils.MmkvHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.activity_marry_topic_square.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MarryTopicSquareActivity : SwipeBackActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_marry_topic_square)
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .fullScreen(false)
            .statusBarDarkFont(true)
            .init()
        initView()
        initData()
        initEvent()
    }

    private fun initView() {
        title_content.text = "话题广场"
        title_content.paint.isFakeBoldText = true
    }

    private fun initData() {
        // The flag defaults to false when the intent lacks it and is handed unchanged to each
        // category fragment.
        val isResult = intent.getBooleanExtra("isResult", false)
        runOnUiThread {
            val callback = BaseCallback(this@MarryTopicSquareActivity)
            callback.setResponse(InitDataResponse(this@MarryTopicSquareActivity, isResult))
            // The parameters are serialized to JSON with Gson and sent as the raw POST body, with
            // the stored token as a header.
            val params = MarryTopicListPara("-1", "4", "")
            val content = Gson().toJson(params)
            OkHttpUtils.postString()
                .url(RootUrlUtil().queryZiSysClassificationList)
                .content(content)
                .mediaType(CommonParaUtil.mediaType)
                .addHeader("token", MmkvHelper.token)
                .build()
                .execute(callback)
        }
    }

    /**
     * Only a successful reply with a non-empty list reaches setData; onFailed is empty, so after a
     * failure the pager keeps no adapter and shows no tabs.
     */
    private class InitDataResponse(
        val activity: MarryTopicSquareActivity,
        val isResult: Boolean
    ) : BaseCallback.Response {
        override fun onSuccess(response: String?) {
            // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson can
            // build the nested ArrayList of ComboCategory instead of raw maps.
            val typeToken = object : TypeToken<ResultBean<ArrayList<ComboCategory>>>() {

            }.type
            val result = Gson().fromJson<ResultBean<ArrayList<ComboCategory>>>(
                response,
                typeToken
            )
            val itemList = result.data
            // A null or empty data list skips setData entirely, leaving the tab bar blank.
            if (!itemList.isNullOrEmpty()) {
                activity.setData(itemList, isResult)
            }
        }

        override fun onFailed(response: RequestResult) {
        }

    }

    /**
     * The order of the steps matters: the adapter must exist before setupWithViewPager, and the
     * tabs must exist before their custom views are set and styled.
     */
    internal fun setData(itemList: ArrayList<ComboCategory>, isResult: Boolean) {
        val fragments = arrayListOf<MarryTopicCategoryFragment>()
        for (item in itemList) {
            val fragment = MarryTopicCategoryFragment()
            val arg = Bundle()
            arg.putSerializable("scId", item.scId)
            arg.putBoolean("isResult", isResult)
            fragment.arguments = arg
            fragments.add(fragment)
        }

        viewPager.adapter = FragmentPageAdapter(
            this@MarryTopicSquareActivity.supportFragmentManager,
            fragments
        )
        // Tabs are generated from the adapter, one per fragment, so tab index i matches
        // itemList[i]; the lookup below depends on that.
        tabBox.setupWithViewPager(viewPager, false)

        val tabCount = tabBox.tabCount
        if (tabCount > 0) {
            for (index in 0 until tabCount) {
                val tab = tabBox.getTabAt(index)!!
                val item = itemList[index]
                // The custom layout replaces the default tab label; updateTabView later looks up
                // categoryBg and categoryName inside it.
                tab.setCustomView(R.layout.marry_topic_category_tab_item)
                val view = tab.customView!!
                val workImage = view.findViewById<SimpleDraweeView>(R.id.workImage)
                val categoryName = view.findViewById<TextView>(R.id.categoryName)
                val shadeImage = view.findViewById<SimpleDraweeView>(R.id.workImageShade)
                shadeImage.setImageURI("res://mipmap/" + R.mipmap.tab_bg)
                workImage.setImageURI(item.icon)
                categoryName.text = item.parentName

            }
        }

        // Unselect and reselect do nothing, because onTabSelected restyles every tab at once.
        tabBox.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabView(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })

        // The listener is attached after the tabs are created, so the first tab is styled here by
        // hand.
        updateTabView(0)
    }

    private fun initEvent() {

        img_back.setOnClickListener(this)
    }

    /**
     * For example, with three tabs and position 1, tab 1 gets 14sp bold text and a visible
     * background, while tabs 0 and 2 get 12sp plain text and a GONE background.
     */
    private fun updateTabView(position: Int) {
        val tabCount = tabBox.tabCount
        if (tabCount > 0) {
            for (index in 0 until tabCount) {
                val tab = tabBox.getTabAt(index)!!
                val view = tab.customView!!
                val categoryBg = view.findViewById<View>(R.id.categoryBg)
                val categoryName = view.findViewById<TextView>(R.id.categoryName)
                if (index == position) {
                    categoryName.textSize = 14f
                    categoryName.paint.isFakeBoldText = true
                    categoryBg.visibility = View.VISIBLE
                } else {
                    categoryName.textSize = 12f
                    categoryName.paint.isFakeBoldText = false
                    categoryBg.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Only the back button is registered, and it closes the activity.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                this@MarryTopicSquareActivity.finish()
            }
        }
    }
}
