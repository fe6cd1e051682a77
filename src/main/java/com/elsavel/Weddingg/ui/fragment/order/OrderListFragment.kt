/*
 * Loads and shows one paged list of the signed-in user's orders, filtered by the order type and
 * status taken from the fragment's arguments. onCreate reads those arguments, onViewCreated sets
 * up the list and loads page 1, and the refresh and load-more listeners change the shared pageNum
 * before calling getOrderList again. getOrderList posts a JSON page request, and its callback
 * parses the result. The callback then either installs a new adapter, on an initial load, or hands
 * the page to the existing adapter.
 */
package com.elsavel.Weddingg.ui.fragment.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.OrderListPara
import com.elsavel.Weddingg.bean.order.OrderList
import com.elsavel.Weddingg.ui.adapter.MineOrderRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhy.http.okhttp.OkHttpUtils

/**
 * These keys match the "uodOrderType" and "status" keys the tab fragments put directly into each
 * bundle, so both routes fill param1 and param2.
 */
private const val ARG_PARAM1 = "uodOrderType"
private const val ARG_PARAM2 = "status"

/**
 * A simple [Fragment] subclass.
 * Use the [OrderListFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class OrderListFragment : Fragment() {
    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Page number sent with each request, starting at 1; load-more raises it, while
     * pull-to-refresh and an item click reset it to 1.
     */
    var pageNum = 1
    /**
     * Set only when an initial load returns a non-empty list; the load-more path dereferences it
     * with !!, so a non-empty first page must have arrived before load-more runs.
     */
    private var mAdapter: MineOrderRcAdapter? = null;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_order_list, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A GridLayoutManager with span count 1 and vertical orientation lays the items out as a
        // single-column list.
        requireView().findViewById<RecyclerView>(R.id.shopListBox).layoutManager =
                GridLayoutManager(
                        context,
                        1,
                        RecyclerView.VERTICAL,
                        false
                )
        // The first load passes isInit = true so the callback builds the adapter.
        getOrderList(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                .setOnRefreshListener {
                    pageNum = 1
                    getOrderList(true)
                    // finishRefresh runs right after the request is queued, not when the response
                    // arrives, so the spinner stops before the new data shows.
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                            .finishRefresh()
                }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            // The page number is raised before the request, so after page 1 a load-more asks for
            // page 2.
            pageNum++
            getOrderList(false)
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        }
    }


    fun getOrderList(isInit: Boolean) {
        val callback = BaseCallback(App.instance())
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                // The response can arrive after the view has been destroyed; requireView below
                // would then throw IllegalStateException, so the callback returns early.
                if (this@OrderListFragment.view == null) return
                val orderList =
                        Gson().fromJson<ResultBean<OrderList>>(
                                response,
                                object :
                                        TypeToken<ResultBean<OrderList>>() {}
                                        .type
                        )
                // data!! throws if the parsed response carries no data.
                orderList.data!!.apply {

                    // Load-more stays enabled only while the response reports a further page, so
                    // the last page switches it off.
                    if (!hasNextPage) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                                .setEnableLoadMore(false)
                    } else {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                                .setEnableLoadMore(true)
                    }
                    if (isInit) {
                        // On an empty first page the placeholder image shows and the RecyclerView
                        // drops whatever adapter it already had.
                        if (list.isNullOrEmpty()) {
                            requireView().findViewById<View>(R.id.defaultImage).visibility =
                                    View.VISIBLE
                            requireView().findViewById<RecyclerView>(R.id.shopListBox).adapter = null
                        } else {
                            requireView().findViewById<View>(R.id.defaultImage).visibility =
                                    View.GONE
                            // Each initial load replaces the adapter, dropping the items of the
                            // previous one.
                            mAdapter = MineOrderRcAdapter(
                                    list
                            )
                            mAdapter?.setOnItemClickListener(object :
                                    MineOrderRcAdapter.OnItemClickListener {
                                // Clicking an item reloads the list from page 1 as a fresh initial
                                // load.
                                override fun onItemClick() {
                                    pageNum = 1
                                    getOrderList(true)
                                }

                            })
                            requireView().findViewById<RecyclerView>(R.id.shopListBox).adapter =
                                    mAdapter

                        }
                    } else {
                        // Later pages go to the existing adapter's refresh instead of building a
                        // new adapter.
                        mAdapter!!.refresh(list)
                    }
                }
            }

            override fun onFailed(response: RequestResult) {
                // On failure the returned message is shown as a short toast, and the list is left
                // as it was.
                Toast.makeText(this@OrderListFragment.context, response.message, Toast.LENGTH_SHORT)
                        .show()
            }

        })

        // The body is a Page holding pageNum and a page size of 10, with an OrderListPara of the
        // stored user id, param1, param2 and two fixed strings. The token header comes from
        // MmkvHelper.
        OkHttpUtils.postString().url(RootUrlUtil().queryMyOrder)
                .content(
                        Gson().toJson(
                                Page<OrderListPara>(
                                        pageNum,
                                        10,
                                        OrderListPara(
                                                MmkvHelper.getUserId(),
                                                param1,
                                                param2,
                                                "2", "1"

                                        )
                                )
                        )

                ).mediaType(CommonParaUtil.mediaType).addHeader("token", MmkvHelper.getToken())
                .build().execute(callback)
    }


    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment OrderListFragment.
         */
        // TODO: Rename and change types and number of parameters
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                OrderListFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
