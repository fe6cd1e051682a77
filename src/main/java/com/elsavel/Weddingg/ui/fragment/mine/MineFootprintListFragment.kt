/*
 * Shows a paged list of footprint records for the type given when the fragment is created.
 * newInstance stores the type in the arguments, onCreate reads it into param1, and the view
 * attaches a single adapter to the RecyclerView. initData then requests page pageNum for that
 * type. Refresh resets pageNum to 1, so the next result replaces the list. Load-more increments
 * pageNum, so its result is appended.
 */
package com.elsavel.Weddingg.ui.fragment.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.fragment.NewLazyFragment
import com.elsavel.Weddingg.bean.mine.FootprintResult
import com.elsavel.Weddingg.ui.adapter.FootprintRcAdapter
import com.elsavel.Weddingg.ui.utils.HttpRequestUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import kotlinx.android.synthetic.main.fragment_mine_footprint_list.*

private const val ARG_PARAM1 = "footType"

/**
 * 会员足迹列表
 */
class MineFootprintListFragment : NewLazyFragment() {

    /**
     * Starts at 1. A result that arrives while this is 1 clears the adapter before adding rows;
     * any higher page only appends.
     */
    private var pageNum = 1

    private var param1: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing argument leaves an empty type string, and that string is still sent with
            // every request.
            param1 = it.getString(ARG_PARAM1) ?: ""
        }
    }

    private val mAdapter: FootprintRcAdapter = FootprintRcAdapter(arrayListOf())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mine_footprint_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout manager and adapter are set before the base class handles the created view.
        initView()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initView() {
        itemList.layoutManager = LinearLayoutManager(context)
        itemList.adapter = mAdapter
    }


    override fun initData() {
        HttpRequestUtil().apply {
            setResponse(object : HttpRequestUtil.Response {
                override fun onSuccess(data: Any?) {
                    data as ArrayList<*>
                    if (pageNum == 1) mAdapter.clearAll()
                    mAdapter.addData(data as MutableList<FootprintResult>)
                    // Auto load-more is switched off after every successful page, so later pages
                    // come only from the load-more listener.
                    refreshLayout.setEnableAutoLoadMore(false)
                }

                override fun onFailed(message: String?) {
                    ToastUtil.newToast(context, message)
                }
            })
        }.userBrowsingFootprintsList(context!!, pageNum, param1)
    }

    override fun initEvent() {
        refreshLayout.setOnRefreshListener {
            pageNum = 1
            initData()
            // finishRefresh runs as soon as initData returns, not from the response callback.
            refreshLayout.finishRefresh()
        }
        refreshLayout.setOnLoadMoreListener {
            // pageNum advances before the request and is not rolled back if the request fails.
            pageNum++
            initData()
            refreshLayout.finishLoadMore()
        }
    }

    override fun getContentViewId(): Int = R.layout.fragment_mine_footprint_list

    companion object {
        @JvmStatic
        fun newInstance(param1: String) =
            MineFootprintListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }
}
