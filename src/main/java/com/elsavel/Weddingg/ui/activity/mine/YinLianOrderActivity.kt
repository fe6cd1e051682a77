/*
 * Shows the signed-in user's orders as a paged list that can be filtered by category. Each request
 * is a JSON POST sent with the stored token header, and results come back through a BaseCallback.
 * The activity shares three pieces of state: pageNum, classId and mAdapter. Pull-to-refresh, item
 * clicks and picker selection all reset pageNum to 1 and call getOrderList(true), which builds a
 * new adapter. Load-more increments pageNum and calls getOrderList(false), which hands the page to
 * the existing adapter. getCategory fills the picker options, with an added "全部" entry placed
 * first.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.ComboCategory
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.json.ClassId
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.order.YunOrderList
import com.elsavel.Weddingg.core.bean.RequestBodyPara
import com.elsavel.Weddingg.ui.adapter.YinLianOrderRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils

import kotlinx.android.synthetic.main.activity_yin_lian_order.*

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class YinLianOrderActivity : SwipeBackActivity(), View.OnClickListener {

    private var mAdapter: YinLianOrderRcAdapter? = null
    /**
     * categoryList and typeList stay index-aligned: typeList[i] is categoryList[i].parentName, so
     * a picker index maps straight back to its category.
     */
    private var categoryList = arrayListOf<ComboCategory>()
    private var typeList = arrayListOf<String>()
    /**
     * Starts empty and is replaced by the scId of the category picked in selectFenLei; it is sent
     * in every order request.
     */
    private var classId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_yin_lian_order)

        //状态栏沉浸
        ImmersionBar.with(this).run {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }

        initView()
        initData()
        // The category request is issued after the first order request, and typeList stays empty
        // until it succeeds, so the picker has no options before then.
        getCategory()
    }

    private fun initData() {
        shopListBox.layoutManager = GridLayoutManager(this, 1, RecyclerView.VERTICAL, false)
        getOrderList(true)
        refreshLayout.setOnRefreshListener {
            pageNum = 1
            getOrderList(true)
            // The request is asynchronous, so the refresh indicator is stopped as soon as the
            // request is sent, not when the response arrives.
            refreshLayout.finishRefresh()
        }
        refreshLayout.setOnLoadMoreListener {
            // With an adapter, pageNum is advanced before the request, so the next page is fetched.
            if (mAdapter == null) {
                pageNum = 1
                getOrderList(true)
            } else {
                pageNum++
                getOrderList(false)
            }
            refreshLayout.finishLoadMore()
        }
    }

    private fun getCategory() {
        val callback = BaseCallback(this)
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val type = object : TypeToken<ResultBean<ArrayList<ComboCategory>>>() {}.type
                val result: ResultBean<ArrayList<ComboCategory>> =
                    Gson().fromJson<ResultBean<ArrayList<ComboCategory>>>(response, type)
                // The server list replaces the old one, and the "全部" entry is inserted at index 0,
                // so every server category shifts up one picker index.
                categoryList = result.data
                categoryList.add(0, ComboCategory("全部", "", "", null, "", 0))
                // The list is cleared first so that a repeated fetch does not duplicate entries.
                if (typeList.isNotEmpty()) typeList.clear()
                for (i in 0..categoryList.size - 1) {
                    typeList.add(categoryList[i].parentName)
                }
            }

            override fun onFailed(response: RequestResult) {
            }
        })

        OkHttpUtils.postString()
            .url(RootUrlUtil().categoryListByTypeUrl)
            .content(Gson().toJson(RequestBodyPara(type = "-1")))
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.token)
            .build()
            .execute(callback)
    }

    /**
     * Page numbers are 1-based and shared by every loader; for example, after page 1, one
     * load-more sends pageNum 2.
     */
    var pageNum = 1

    fun getOrderList(isInit: Boolean) {
        val callback = BaseCallback(App.instance())
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val type = object : TypeToken<ResultBean<YunOrderList>>() {}.type
                val result: ResultBean<YunOrderList> =
                    Gson().fromJson<ResultBean<YunOrderList>>(response, type)
                val init = result.data

                // Load-more is enabled only while the server reports another page, which stops
                // paging after the last one.
                when (init.hasNextPage) {
                    false -> refreshLayout.setEnableLoadMore(false)
                    true -> refreshLayout.setEnableLoadMore(true)
                }

                // On an initial load, an empty result shows defaultImage and detaches the list;
                // otherwise a new adapter replaces the old one.
                if (isInit) {
                    if (init.list.isNullOrEmpty()) {
                        defaultImage.visibility = View.VISIBLE
                        shopListBox.adapter = null
                    } else {
                        defaultImage.visibility = View.GONE
                        mAdapter = YinLianOrderRcAdapter(init.list)
                        // An item click reloads the first page with the current filter.
                        mAdapter!!.setOnItemClickListener(object : YinLianOrderRcAdapter.OnItemClickListener{
                            override fun onItemClick() {
                                pageNum = 1
                                getOrderList(true)
                            }
                        })

                        shopListBox.adapter = mAdapter
                    }
                } else {
                    // Non-initial pages are passed to the existing adapter, which requires that an
                    // earlier initial load built one.
                    mAdapter!!.refresh(init.list)
                }
            }

            override fun onFailed(response: RequestResult) {
                // Failures show the server message and leave the list unchanged.
                Toast.makeText(
                    this@YinLianOrderActivity,
                    response.message,
                    Toast.LENGTH_SHORT
                ).show()
            }
        })

        // The body carries pageNum, a fixed page size of 10, and the user id with the selected
        // classId.
        val content = Gson().toJson(
            Page(
                pageNum,
                10,
                ClassId(MmkvHelper.userId, classId)
            )
        )
        OkHttpUtils.postString()
            .url(RootUrlUtil().getYunOrderList)
            .content(content)
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.token)
            .build()
            .execute(callback)
    }

    fun initView() {
        title_content.text = "消费订单"
        right_title.text = "订单筛选"
        right_title.setOnClickListener {
            selectFenLei()
        }
        img_back.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Only img_back is routed here; right_title has its own click lambda.
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
        }
    }

    private fun selectFenLei() {
        // On selection, the title shows the chosen name, classId takes that category's scId, and
        // the list reloads from page 1.
        val builder = OptionsPickerBuilder(
            this
        ) { options1, option2, options3, v ->
            right_title.text = categoryList[options1].parentName
            classId = categoryList[options1].scId
            pageNum = 1
            getOrderList(true)
        }
        val pvOptions = builder.build<Any>()
        pvOptions.setTitleText("筛选订单")
        pvOptions.setPicker(typeList);//一级选择器
        // Index 1 is preselected, which is the first server category after the "全部" entry.
        pvOptions.setSelectOptions(1)
        pvOptions.show(right_title)
    }
}
