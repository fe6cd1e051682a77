/*
 * Lists the goods of one class id as a two-column staggered grid, with three sort buttons and
 * paging by ten. The class id comes from the arguments. onViewCreated marks the default sort
 * button, attaches an adapter created with the fragment, loads page 1 and wires the buttons and
 * refresh. getCombo posts pageNum, the city id and the sort code held in comprehensive. Its
 * callback clears the adapter when pageNum is 1 and then adds the returned list. clear(type)
 * switches the sort: it updates the button selection and comprehensive, resets pageNum to 1 and
 * reloads, so every sort change starts from an empty list.
 */
package com.elsavel.Weddingg.ui.fragment.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.ShopHomeComboList
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.ShopFourPara
import com.elsavel.Weddingg.ui.adapter.ShopComboListRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhy.http.okhttp.OkHttpUtils

/**
 * Argument key under which newInstance stores the class id and onCreate reads it back.
 */
private const val ARG_PARAM1 = "classId"

class ShopFourFragment : Fragment(), View.OnClickListener {
    /**
     * Class id from the arguments, sent as the first field of ShopFourPara.
     */
    private var param1: String? = null

    //价格相关，排序方向
    private var priceIsDesc = true

    //当前页数
    private var pageNum: Int = 1

    /**
     * A single adapter lives for the whole fragment and is reused across pages and sort changes;
     * clearing it on page 1 keeps lists from different sorts apart.
     */
    private val mAdapter = ShopComboListRcAdapter(ArrayList(), 1)

    //类型
    private var comprehensive = "1"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_shop_four, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pre-selected to match the default comprehensive value "1".
        view.findViewById<LinearLayout>(R.id.btnZH).isSelected = true
        view.findViewById<RecyclerView>(R.id.comboListBox).layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        view.findViewById<RecyclerView>(R.id.comboListBox)
            .adapter = mAdapter
        getCombo()

        view.findViewById<LinearLayout>(R.id.btnZH).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.btnPrice).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.btnHot).setOnClickListener(this)

        view.findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
            setOnRefreshListener {
                pageNum = 1
                getCombo()
                // Finished right after the request is issued, not when the reply arrives.
                view.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            }
            setOnLoadMoreListener {
                pageNum++
                getCombo()
                view.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            }
        }
    }

    /**
     * Reads pageNum and comprehensive as they are at call time, so callers set both before
     * calling.
     */
    private fun getCombo() {
        val callback = BaseCallback(
            context!!,
        )
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val listType = object : TypeToken<ResultBean<ShopHomeComboList?>?>() {
                }.type
                val result = Gson().fromJson<ResultBean<ShopHomeComboList>>(response, listType)
                val data = result.data
                // Covers the first load, pull-to-refresh and every sort change, which all set
                // pageNum to 1.
                if (pageNum == 1) {
                    mAdapter.clear()
                }
                // Load-more is enabled only while the server reports a next page, so the footer
                // turns off on the last page.
                view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
                    .setEnableLoadMore(data!!.hasNextPage)
                mAdapter.refresh(data.list)
            }

            override fun onFailed(response: RequestResult) {
            }

        })
        val cityId = SharedPreferUtil.getCityId(context!!)
        // Body is page number, page size 10, and a ShopFourPara of class id, city id and sort
        // code.
        val jsonPage: String =
            Gson().toJson(
                Page(
                    pageNum, 10, ShopFourPara(
                        param1, cityId,
                        comprehensive
                    )
                )
            )
        val mediaType = CommonParaUtil.mediaType
        OkHttpUtils
            .postString()
            .url(RootUrlUtil().querySellerGoodsListUrl)
            .content(jsonPage)
            .mediaType(mediaType)
            .addHeader("token", MmkvHelper.token)
            .build()
            .execute(callback)
    }

    /**
     * Deselects all three buttons, then selects the one for type. For type 2 the code alternates:
     * with priceIsDesc true it sends "2" and flips the flag to false, and the next press sends "3"
     * and flips it back. Types 1 and 3 leave priceIsDesc alone, so the alternation picks up where
     * it stopped. Any other type leaves no button selected and comprehensive unchanged, but still
     * reloads.
     */
    private fun clear(type: Int) {
        view?.findViewById<LinearLayout>(R.id.btnZH)!!.isSelected = false
        view?.findViewById<LinearLayout>(R.id.btnPrice)!!.isSelected = false
        view?.findViewById<LinearLayout>(R.id.btnHot)!!.isSelected = false
        when (type) {
            1 -> {
                view?.findViewById<LinearLayout>(R.id.btnZH)!!.isSelected = true
                comprehensive = "1"
            }

            2 -> {
                view?.findViewById<LinearLayout>(R.id.btnPrice)!!.isSelected = true
                when (priceIsDesc) {
                    true -> {
                        priceIsDesc = false
                        comprehensive = "2"
                    }

                    false -> {
                        priceIsDesc = true
                        comprehensive = "3"
                    }
                }
            }

            3 -> {
                view?.findViewById<LinearLayout>(R.id.btnHot)!!.isSelected = true
                comprehensive = "4"
            }
        }
        // 切换排序后从第一页重新加载
        pageNum = 1
        // Reloads page 1, and the callback clears the adapter before adding the new sort's
        // results.
        getCombo()
    }

    /**
     * Maps the three sort buttons to types 1–3; clicks on other views fall through and do nothing.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.btnZH -> {
                clear(1)
            }

            R.id.btnPrice -> {
                clear(2)
            }

            R.id.btnHot -> {
                clear(3)
            }
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         *
         * @return A new instance of fragment ShopFourFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ShopFourFragment().apply {
                // Only the class id is stored in the arguments.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }
}
