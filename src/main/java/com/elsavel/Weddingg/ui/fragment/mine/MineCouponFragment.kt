/*
 * Shows the signed-in user's coupons for one status in a single-column list, fetched ten at a time
 * from the coupon endpoint. newInstance stores the status in the arguments, onCreate reads it back
 * into param1, and onViewCreated sets up the list and sends the first request. initData posts a
 * Page body built from pageNum, the user id and the status, with the stored token as a header. On
 * success it either builds a fresh adapter or passes the page to the existing one. Pull-to-refresh
 * resets pageNum to 1 and rebuilds the adapter, while load-more advances pageNum first and then
 * calls initData(false), which needs an adapter from an earlier successful call.
 */
package com.elsavel.Weddingg.ui.fragment.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.MineCouponPara
import com.elsavel.Weddingg.bean.mine.CouponList
import com.elsavel.Weddingg.ui.adapter.CouponRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.fragment_mine_coupon.*

/**
 * 我的优惠券
 * Use the [MineCouponFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
private const val ARG_PARAM1 = "status"

class MineCouponFragment : Fragment() {
    var mAdapter: CouponRcAdapter? = null

    /**
     * Coupon status taken from the arguments, where Bundle.getInt yields 0 if the key is absent;
     * it is sent unchanged in the request body and also picks the adapter mode.
     */
    var param1: Int? = null

    /**
     * One-based page index sent with a fixed page size of 10, so after two load-more gestures it
     * is 3 and the request asks for items 21 to 30.
     */
    private var pageNum = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getInt(ARG_PARAM1)
        }
    }

    private fun initData(isInit: Boolean) {
        // context!! requires the fragment to be attached at the moment the request is built.
        var base = BaseCallback(context!!).apply {
            setResponse(object : BaseCallback.Response {
                override fun onSuccess(response: String?) {
                    var data = Gson().fromJson<ResultBean<CouponList>>(
                        response,
                        object : TypeToken<ResultBean<CouponList>>() {}.type
                    ).data

                    if (isInit) {
                        // Status 1 selects adapter mode 2 and every other status selects mode 0,
                        // so newInstance(1) ends up with CouponRcAdapter(list, 2, "").
                        mAdapter = when (param1) {
                            1 -> {
                                CouponRcAdapter(data.list, 2, "")
                            }
                            else -> {
                                CouponRcAdapter(data.list, 0, "")
                            }
                        }
                        recyclerViewBox.adapter = mAdapter
                    } else {
                        mAdapter!!.refresh(data.list)
                    }

                    // Load-more stays enabled only while the server reports another page, which
                    // stops pageNum from advancing past the last page.
                    refreshLayout.setEnableLoadMore(data.hasNextPage)
                }

                override fun onFailed(response: RequestResult) {
                    (Toast.makeText(context, response.message, Toast.LENGTH_SHORT)).show()
                }
            })
        }

        OkHttpUtils
            .postString()
            .url(RootUrlUtil().getUserCoupons)
            .content(
                Gson().toJson(
                    Page(
                        pageNum,
                        10,
                        MineCouponPara(MmkvHelper.getUserId(), param1)
                    )
                )
            )
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(base)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_mine_coupon, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerViewBox.layoutManager =
            GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)

        initData(true)

        refreshLayout.setOnRefreshListener {
            pageNum = 1
            initData(true)
            refreshLayout.finishRefresh()
        }

        refreshLayout.setOnLoadMoreListener {
            pageNum += 1
            initData(false)
            refreshLayout.finishLoadMore()
        }
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: Int) =
            MineCouponFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PARAM1, param1)
                }
            }
    }
}
