/*
 * Shows a tabbed pager of combo categories, which are fetched from the server for the parentId
 * passed in the launching intent. onCreate sets the layout and status bar, then calls initData
 * before initView. initData starts an asynchronous request, so the tabs are built later in the
 * callback, after the buttons are already wired. Each category the server returns becomes one tab
 * title and one ShopFourFragment, and the back, message and search views share a single click
 * dispatcher.
 */
package com.elsavel.Weddingg.ui.activity.shop

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.ComboCategory
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.core.bean.RequestBodyPara
import com.elsavel.Weddingg.ui.activity.index.GlobalSearchActivity
import com.elsavel.Weddingg.ui.activity.message.MessageHomeActivity
import com.elsavel.Weddingg.ui.fragment.shop.ShopFourFragment
import com.elsavel.Weddingg.ui.utils.BitmapUtil
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.widget.FragmentPageAdapter
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.activity_shop_four_combo.*

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class ShopFourComboActivity : SwipeBackActivity(), View.OnClickListener {

    /**
     * Posts parentId as a JSON body with the stored token in the header. onFailed does nothing, so
     * a failed request leaves the pager without an adapter or tabs.
     */
    private fun getCategory(parentId: String?) {
        val callback = BaseCallback(this)
        callback.setResponse(object :BaseCallback.Response{
        override fun onSuccess(response: String?) {
            val type = object : TypeToken<ResultBean<List<ComboCategory>>>() {}.type
            val resultBean = Gson().fromJson<ResultBean<List<ComboCategory>>>(response, type)
            resultBean.data?.let { dataList ->
                if (dataList.isNullOrEmpty()) return@let
                val titles = ArrayList<String?>()
                val fragments = ArrayList<ShopFourFragment>()
                // Titles and fragments are filled in the same order, so tab i matches page i; for
                // example, three categories give three tabs and three fragments. Each fragment
                // reads its category through the "classId" argument, and a null parentName is
                // added as a null title.
                dataList.forEach {
                    titles.add(it.parentName)
                    val fragment = ShopFourFragment()
                    val bundle = Bundle()
                    bundle.putString("classId", it.scId)
                    fragment.arguments = bundle
                    fragments.add(fragment)
                }
                viewPager.adapter = FragmentPageAdapter(supportFragmentManager, fragments)
                // The adapter must be set first, because the tab strip is bound to this pager and
                // gets titles in category order.
                tabBox.setViewPager(viewPager,titles.toTypedArray())
            }

        }

        override fun onFailed(response: RequestResult) {
        }
        })
        OkHttpUtils.postString()
                .url(RootUrlUtil().categoryListByTypeUrl)
                .content(Gson().toJson(RequestBodyPara(parentId = parentId)))
                .mediaType(CommonParaUtil.mediaType)
                .addHeader("token", MmkvHelper.getToken())
                .build()
                .execute(
                        callback
                )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_four_combo)
        ImmersionBar.with(this)
                .transparentStatusBar()
                .fullScreen(false)
                .statusBarDarkFont(true)
                .init()
        initData()
        initView()
    }

    fun initData() {
        // If the extras are missing, parentId is null; a null or blank value skips the request, so
        // the screen shows no tabs.
        val parentId = intent.extras?.getString("parentId")
        if (!parentId.isNullOrBlank())
            getCategory(parentId)
    }

    fun initView() {
        img_back.setOnClickListener(this)
        BitmapUtil.setBitmap(btnMessage, R.mipmap.xiaoxi_black)
        btnMessage.setOnClickListener(this)
        inputBar.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // A null view or an unlisted id matches no branch and does nothing.
        when (view?.id) {
            R.id.img_back -> {
                finish()
            }

            R.id.btnMessage -> {
                startActivity(Intent(this, MessageHomeActivity::class.java))
            }

            R.id.inputBar -> {
                startActivity(Intent(this, GlobalSearchActivity::class.java))
            }
        }
    }
}
