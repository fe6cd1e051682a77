/*
 * Shows a paged list of system notices fetched from the server and lets the user pull to refresh
 * or load more pages. onResume and the pull-to-refresh listener reset pageNum to 1 and call
 * initData(true), which builds a new adapter. The load-more listener advances pageNum and calls
 * initData(false), which hands the next page to the existing adapter's refresh. The shared pageNum
 * field is the only paging state, and each reply's hasNextPage turns load-more on or off.
 */
package com.elsavel.Weddingg.ui.activity.message

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.MessageSystemPara
import com.elsavel.Weddingg.bean.message.MessageSystemList
import com.elsavel.Weddingg.ui.adapter.MessageSystemRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.HttpUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.activity_message_system.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MessageSystemActivity : SwipeBackActivity() {
    /**
     * Created only by a successful initial load, so the load-more path relies on one having
     * completed first.
     */
    var mAdapter: MessageSystemRcAdapter? = null
    /**
     * One-based page index sent with each request; it is rolled back when a load-more fails.
     */
    private var pageNum = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_system)

        val mImmersionBar =
            ImmersionBar.with(this)
        mImmersionBar.transparentStatusBar()
        mImmersionBar.fullScreen(false)
        mImmersionBar.statusBarDarkFont(true)
        mImmersionBar.init()
        initView()
    }

    override fun onResume() {
        // Resetting here makes every return to this screen reload from page one.
        pageNum=1
        initData(true)
        HttpUtil.updateSystemCount()
        super.onResume()
    }
    /**
     * Posts a Page built from pageNum, 10 and the user filter, with the token header, and parses
     * the reply as a ResultBean of MessageSystemList.
     */
    fun initData(isInit:Boolean){
        val baseCallback: BaseCallback = BaseCallback(this)
        baseCallback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val type = object :
                    TypeToken<ResultBean<MessageSystemList>>() {}.type
                val resultBean: ResultBean<MessageSystemList> =
                    Gson().fromJson<ResultBean<MessageSystemList>>(response, type)
                resultBean.data.let{
                    if (isInit){
                        mAdapter = MessageSystemRcAdapter(it.list)
                        itemList.adapter = mAdapter
                    } else{
                        // The non-null assertion holds only if an isInit load has already
                        // succeeded.
                        mAdapter!!.refresh(it.list)
                    }
                    // Disabling load-more when hasNextPage is false stops the listener from asking
                    // for pages past the end.
                    refreshLayout.setEnableLoadMore(it.hasNextPage)
                }
            }

            override fun onFailed(response: RequestResult) {
                // Undoes the load-more increment: at pageNum 2, load-more asks for page 3, and if
                // that fails pageNum returns to 2 so the next attempt asks for page 3 again.
                if (!isInit) pageNum--
            }
        })

        // A missing user record gives a null userId, which is still serialized into the request.
        val userId: String? = MmkvHelper.userInfo?.userId

        val page= Page<MessageSystemPara>(pageNum,10,MessageSystemPara("1", userId))

        val content = Gson().toJson(page)

        OkHttpUtils.postString().url(RootUrlUtil().sysNoticeList)
            .content(content)
            .mediaType(CommonParaUtil.mediaType).addHeader(
                "token",
                MmkvHelper.token
            ).build().execute(baseCallback)
    }
        fun initView() {
            img_back.setOnClickListener { finish() }
            title_content.text = "系统通知"
            itemList.layoutManager= GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
            refreshLayout.setOnRefreshListener {
                pageNum=1
                initData(true)
                // Ends the refresh animation as soon as the request is queued, not when the reply
                // arrives.
                refreshLayout.finishRefresh()
            }
            refreshLayout.setOnLoadMoreListener {
                pageNum++
                initData(false)
                refreshLayout.finishLoadMore()
            }
        }
    }
