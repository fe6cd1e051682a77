/*
 * Shows combo categories in a horizontal strip and the selected category's combos in a two-column
 * list that pages 10 at a time. Each resume resets to page 1 and asks for the categories. The
 * category reply selects the first scId and loads page 1. Tapping a category or pulling to load
 * more calls getComboList, and both share scId, pageNum and mAdapter. A failed page request rolls
 * pageNum back.
 */
package com.elsavel.Weddingg.ui.fragment.index

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.ComboCategory
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.ShopHomeComboList
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.HomeComboPara
import com.elsavel.Weddingg.ui.adapter.MainGoodCategoryAdapter
import com.elsavel.Weddingg.ui.adapter.ShopComboListRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.fragment_home_combo.*

class HomeComboFragment : Fragment() {
    // Created only by a getComboList(true) reply, so a page-1 load must finish before a later page
    // can call refresh on it.
    private var mAdapter: ShopComboListRcAdapter? = null
    // This is the category sent with each combo request. initView sets it to the first category,
    // and a tap in the category strip replaces it.
    var scId: String? = null
    // A one-based page number sent in Page. The load-more listener raises it, and onFailed lowers
    // it again so a retry asks for the same page.
    var pageNum = 1
    override fun onResume() {
        super.onResume()
        pageNum = 1
        refreshLayout.setEnableLoadMore(true)
        // Because this runs on every resume, returning to the fragment refetches the categories
        // and rebuilds the combo list from page 1.
        initView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home_combo, container, false)
    }

    // With isInit true, it builds a new adapter from this page and replaces any earlier one. With
    // isInit false, it hands the page to mAdapter.refresh.
    fun getComboList(isInit: Boolean) {
        val cityId = SharedPreferUtil.getCityId(context!!)
        val response = BaseCallback(context!!).apply {
            setResponse(object : BaseCallback.Response {
                override fun onSuccess(response: String?) {
                    val type = object : TypeToken<ResultBean<ShopHomeComboList?>?>() {}.type
                    val bean = Gson().fromJson<ResultBean<ShopHomeComboList?>>(response, type)
                    val homeCombo = bean.data!!
                    var empty = homeCombo.list.isNullOrEmpty()

                    // The page size is 10, so a shorter page is the last one. For example, 7 items
                    // on page 3 turn load-more off. When the list is null, empty short-circuits
                    // the check before size is read.
                    if (empty || homeCombo.list.size < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    if (isInit) {
                        // A null list becomes an empty ArrayList, so the new adapter always gets a
                        // list.
                        mAdapter = ShopComboListRcAdapter(
                            if (homeCombo.list.isNullOrEmpty()) ArrayList() else
                                homeCombo.list, 0)
                        comboListBox.setAdapter(mAdapter)
                    } else {
                        mAdapter!!.refresh(homeCombo.list)
                    }


                }

                override fun onFailed(response: RequestResult) {
                    // Never goes below 1, so a failed first page still asks for page 1 next time.
                    if (pageNum > 1) pageNum -= 1
                }
            })
        }
        // The request body is Page(pageNum, 10, HomeComboPara(scId, cityId)), with the city read
        // from SharedPreferUtil at call time.
        val s = Gson().toJson(Page(pageNum, 10, HomeComboPara(scId, cityId)))
        OkHttpUtils.postString().url(RootUrlUtil().indexQuerySellerGoodsList).content(s)
            .mediaType(CommonParaUtil.mediaType).addHeader("token", MmkvHelper.token)
            .build()
            .execute(response)
    }

    // Requests the category list and sets up the combo list's layout and load-more behaviour. The
    // layout manager and listener are set right away, before the category reply arrives.
    private fun initView() {
        val requestIndex = BaseCallback(context!!).apply {
            setResponse(object : BaseCallback.Response {
                override fun onSuccess(response: String?) {
                    val type = object : TypeToken<ResultBean<List<ComboCategory?>?>?>() {}.type
                    val bean = Gson().fromJson<ResultBean<List<ComboCategory>?>?>(response, type)
                    val comboCategoryList: List<ComboCategory> = bean.data!!
                    itemList.layoutManager = StaggeredGridLayoutManager(1,
                        StaggeredGridLayoutManager.HORIZONTAL)

                    // A tap resets paging and re-enables load-more before reloading, because a
                    // short earlier page may have switched load-more off.
                    val adapter = MainGoodCategoryAdapter(comboCategoryList)
                    adapter.setOnItemClickListener(object : MainGoodCategoryAdapter.OnItemClickListener {
                        override fun onItemClick(comboCategory: ComboCategory) {
                            scId = comboCategory.scId
                            pageNum = 1
                            refreshLayout.setEnableLoadMore(true)
                            getComboList(true)
                        }
                    })
                    itemList.adapter = adapter

                    // The first category becomes the default selection, and page 1 of its combos
                    // is loaded with a fresh adapter.
                    scId = comboCategoryList[0].scId
                    getComboList(true)
                }

                override fun onFailed(response: RequestResult) {
                }
            })
        }
        OkHttpUtils.postString().url(RootUrlUtil().queryIndexSysClassification)
            .content("{\"scType\":\"1\"}").mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.token)
            .build()
            .execute(requestIndex)
        comboListBox.setLayoutManager(StaggeredGridLayoutManager(2,
            StaggeredGridLayoutManager.VERTICAL))
        // finishLoadMore runs as soon as the request is sent, without waiting for its reply. A
        // short reply later switches load-more off through finishLoadMoreWithNoMoreData.
        refreshLayout.setOnLoadMoreListener {
            pageNum++
            getComboList(false)
            refreshLayout.finishLoadMore()
        }
    }
}
