/*
 * Shows one system notice, identified by the snId intent extra, and reports it as read. initView
 * first posts the read record when a user id is stored, then loads the notice through initData.
 * initData writes the title, content and creation time into the views. Pull-to-refresh repeats
 * only the detail load, not the read report.
 */
package com.elsavel.Weddingg.ui.activity.message

import android.os.Bundle
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.jsonPara.InsertReadNoticePara
import com.elsavel.Weddingg.bean.jsonPara.NoticeInfo
import com.elsavel.Weddingg.bean.message.MessageSystem
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.activity_message_system_detail.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MessageSystemDetailActivity : SwipeBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_system_detail)

        val mImmersionBar =
            ImmersionBar.with(this)
        mImmersionBar.transparentStatusBar()
        mImmersionBar.fullScreen(false)
        mImmersionBar.statusBarDarkFont(true)
        mImmersionBar.init()
        initView()
    }
    /**
     * Sends the stored user id and snId as NoticeInfo with the token header; a failed request
     * leaves the views as they were.
     */
    private fun initData(snId: String?) {
        val baseCallback: BaseCallback = BaseCallback(this)
        baseCallback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val type = object :
                    TypeToken<ResultBean<MessageSystem>>() {}.type
                Gson().fromJson<ResultBean<MessageSystem>>(response, type).data.apply {
                    title_content.text=noticeTitle
                    content.text = noticeContent
                    time.text = createTime
                }
            }

            override fun onFailed(response: RequestResult) {
            }
        })
        val content = Gson().toJson(NoticeInfo(MmkvHelper.userId, snId))
        OkHttpUtils.postString().url(RootUrlUtil().sysNoticeInfo)
            .content(content)
            .mediaType(CommonParaUtil.mediaType).addHeader(
                "token",
                MmkvHelper.token
            ).build().execute(baseCallback)
    }
    /**
     * Executing with a null callback means neither success nor failure of the read report is
     * handled here.
     */
    private fun setRead(snId: String?,userId: String) {
        val content = Gson().toJson(InsertReadNoticePara(snId,userId))
        OkHttpUtils.postString().url(RootUrlUtil().insertUserReadNotice)
            .content(content)
            .mediaType(CommonParaUtil.mediaType).addHeader(
                "token",
                MmkvHelper.token
            ).build().execute(null)
    }
    private fun initView() {
        // Null when the launching intent did not set the extra; it is passed unchanged to both
        // requests.
        val snId = intent.getStringExtra("snId")
        val userId: String? = MmkvHelper.userId
        // Skips the read report for a null or blank id, while the detail request below still goes
        // out.
        if (!userId.isNullOrBlank()) {
            setRead(snId, userId)
        }
        initData(snId)

        img_back.setOnClickListener { finish() }

        refreshLayout.setOnRefreshListener {
            initData(snId)
            // Stops the refresh animation once the request is queued rather than after the reply.
            refreshLayout.finishRefresh()
        }
    }
}
