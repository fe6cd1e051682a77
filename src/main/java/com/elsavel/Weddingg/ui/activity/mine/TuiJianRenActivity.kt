/*
 * Requests pages from the getYunOrderList endpoint for the stored user and shows them in a
 * single-column list, with a placeholder image when the first page is empty. onCreate calls
 * initView, which sets the title and calls initData. initData configures the list and the refresh
 * listeners, fires the first request, and then the back button is wired. Refresh resets pageNum
 * and requests with isInit true, while load-more increments pageNum and requests with isInit
 * false. The response callback enables or disables load-more from hasNextPage. Only on initial
 * loads does it attach an item click handler that opens TuiJianRenDetailActivity with the tapped
 * item's userId.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.json.UserId
import com.elsavel.Weddingg.bean.order.YunOrderList
import com.elsavel.Weddingg.ui.adapter.TuiJianRenRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.activity_mine_tui_jian_ren.*

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class TuiJianRenActivity : SwipeBackActivity(), View.OnClickListener {


    /**
     * Adapter read with !! in the success callback and set on shopListBox after a non-empty
     * initial load.
     */
    private var mAdapter: TuiJianRenRcAdapter? = null
    /**
     * 1-based page number sent with every request; refresh puts it back to 1.
     */
    private var pageNum: Int = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_tui_jian_ren)

        val bar = ImmersionBar.with(this)
        bar.transparentStatusBar()
        bar.fullScreen(false)
        bar.statusBarDarkFont(true)
        bar.init()

        initView()
    }

    private fun initData() {
        shopListBox.layoutManager = GridLayoutManager(this, 1, RecyclerView.VERTICAL, false)
        getTuiJianRenList(true)

        refreshLayout.setOnRefreshListener {
            pageNum = 1
            // 刷新
            getTuiJianRenList(true)
            // The refresh indicator is closed right after the asynchronous request is sent, not
            // when its response arrives.
            refreshLayout.finishRefresh()
        }

        refreshLayout.setOnLoadMoreListener {
            pageNum++
            getTuiJianRenList(false)
            // Likewise the load-more footer is finished immediately while the next page is still
            // being fetched.
            refreshLayout.finishLoadMore()
        }
    }

    private fun getTuiJianRenList(isInit: Boolean) {
        // The callback is built with the application instance rather than this activity.
        val baseCallback = BaseCallback(App.instance()).also {
            it.setResponse(object : BaseCallback.Response {
                override fun onSuccess(response: String) {
                    val type = object : TypeToken<ResultBean<YunOrderList>>() {}.type
                    val resultBean = Gson().fromJson<ResultBean<YunOrderList>>(response, type)
                    val yunOrderList = resultBean.data
                    val hasNextPage = yunOrderList.hasNextPage
                    // Load-more is disabled when the server reports no next page and re-enabled
                    // otherwise, so reaching the end of the last page stops triggering requests.
                    if (!hasNextPage) {
                        refreshLayout.setEnableLoadMore(false)
                    } else {
                        refreshLayout.setEnableLoadMore(true)
                    }

                    // Only initial loads touch the placeholder and the adapter; a response with
                    // isInit false changes just the load-more switch.
                    if (isInit) {
                        // A null or empty list shows defaultImage; for example, a user with
                        // nothing on page 1 sees only the image.
                        if (yunOrderList.list == null || yunOrderList.list.isEmpty()) {
                            defaultImage.visibility = View.VISIBLE
                        } else {
                            defaultImage.visibility = View.GONE
                            mAdapter!!.setOnItemClickListener(object : TuiJianRenRcAdapter.OnItemClickListener {
                                override fun onItemClick(position: Int) {
                                    // The listener captures this response's list, so position
                                    // indexes into that page's items, and the chosen userId
                                    // travels under the "tuiJianRenUserId" extra.
                                    startActivity(
                                        Intent(
                                            this@TuiJianRenActivity,
                                            TuiJianRenDetailActivity::class.java
                                        ).putExtra("tuiJianRenUserId", yunOrderList.list[position].userId)
                                    )
                                }

                            })

                            shopListBox.adapter = mAdapter
                        }
                    }
                }

                override fun onFailed(response: RequestResult) {
                    Toast.makeText(
                        this@TuiJianRenActivity,
                        response.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        }

        // Same body shape as elsewhere: pageNum, page size 10, and a UserId wrapping the stored
        // user id, sent with the stored token header.
        val requestJson = Gson().toJson(
            Page(
                pageNum,
                10,
                UserId(MmkvHelper.getUserId())
            )
        )

        OkHttpUtils.postString()
            .url(RootUrlUtil().getYunOrderList)
            .content(requestJson)
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(baseCallback)
    }

    private fun initView() {
        title_content.text = "推荐人列表"

        // initData already sends the first request before the back button listener is attached.
        initData()

        img_back.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.img_back) {
            finish()
        }
    }
}
