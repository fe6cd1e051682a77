/*
 * Shows one seller category's works in a two-column grid. The scId comes from the fragment
 * arguments, and at most 100 works are fetched in a single request when the view is created. There
 * is no paging or refresh. An empty or failed reply leaves the grid without an adapter.
 */
package com.elsavel.Weddingg.ui.fragment.index

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.index.ShopHomeWorkList
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.OpusListPara
import com.elsavel.Weddingg.ui.adapter.ShopWorkListRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.fragment_home_theme.*

private const val ARG_PARAM1 = "scId"

/**
 * A simple [Fragment] subclass.
 * Use the [HomeThemeFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class HomeThemeFragment : Fragment() {
    /**
     * Holds the scId read from the arguments in onCreate. When it is null or blank,
     * querySellerOpus returns without sending a request.
     */
    private var param1: String? = null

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
        return inflater.inflate(R.layout.fragment_home_theme, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request is sent each time the view is created, so returning from the back stack
        // fetches the works again.
        querySellerOpus()
    }

    private fun querySellerOpus() {
        if (param1.isNullOrBlank()) return
        // The city comes from SharedPreferUtil and is sent with the scId in OpusListPara.
        val cityId = SharedPreferUtil.getCityId(context!!)
        val response = BaseCallback(context!!).apply {
            setResponse(object : BaseCallback.Response {
                override fun onSuccess(response: String?) {
                    val type = object : TypeToken<ResultBean<ShopHomeWorkList?>?>() {}.type
                    val bean = Gson().fromJson<ResultBean<ShopHomeWorkList?>?>(response, type)
                    val homeWork = bean.data
                    val list = homeWork!!.list

                    val empty = list.isNullOrEmpty()
                    // The reply can arrive after the view is destroyed. The view check keeps the
                    // synthetic itemList lookup from running without a view.
                    if (!empty && this@HomeThemeFragment.view != null) {
                        // The layout manager and adapter are set only for a non-empty list, so the
                        // adapter is replaced on each successful non-empty reply.
                        itemList.layoutManager = GridLayoutManager(this@HomeThemeFragment.context, 2,
                            GridLayoutManager.VERTICAL, false)
                        itemList.adapter = ShopWorkListRcAdapter(list)
                    }
                }

                override fun onFailed(response: RequestResult) {
                }
            })
        }
        // This asks for page 1 with size 100 in one call. Unlike the combo requests, it adds no
        // token header.
        val s = Gson().toJson(Page(1, 100, OpusListPara(param1!!, cityId)))
        OkHttpUtils.postString().url(RootUrlUtil().querySellerOpus).content(s)
            .mediaType(CommonParaUtil.mediaType)
            .build()
            .execute(response)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment HomeThemeFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                HomeThemeFragment().apply {
                    // Only param1 is written into the arguments, under the "scId" key that
                    // onCreate reads back.
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                    }
                }
    }
}
