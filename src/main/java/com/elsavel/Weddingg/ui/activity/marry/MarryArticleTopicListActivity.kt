/*
 * Shows a one-column list of post topics loaded from the server, and a tapped topic is either
 * returned to the calling screen or opened as its article list. onCreate sets up the status bar
 * and then runs initView, initData and initEvent in that order, so the isResult flag is read
 * before any list item exists. initData attaches a success handler to a BaseCallback and then
 * posts the request through OkHttpUtils, with that callback receiving the reply. The adapter and
 * its click listener are built only inside the success handler, so the list stays empty until a
 * reply is parsed.
 */
package com.elsavel.Weddingg.ui.activity.marry

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.community.MarryIndexCategory
import com.elsavel.Weddingg.bean.jsonPara.SysPostThemeListPara
import com.elsavel.Weddingg.ui.adapter.MarryArticleTopicRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.activity_marry_article_topic_list.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

/**
 * 主题贴吧
 */
class MarryArticleTopicListActivity : SwipeBackActivity(), View.OnClickListener {

    /**
     * Taken from the "isResult" intent extra; when true, a tapped topic is handed back to the
     * caller instead of opening another screen.
     */
    private var isResult = false

    /**
     * Stays null until the first successful reply creates it.
     */
    private var mAdapter: MarryArticleTopicRcAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_marry_article_topic_list)
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .fullScreen(false)
            .statusBarDarkFont(true)
            .init()
        initView()
        initData()
        initEvent()
    }

    private fun initView() {
        title_content.text = "主题贴吧"
        isResult = intent.getBooleanExtra("isResult", false)
        // A grid with a span count of 1 lays the items out as a single vertical column.
        recyclerViewBox.layoutManager = GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
    }

    private fun initData() {
        runOnUiThread {
            // The response handler is set before execute so the callback already holds it when the
            // reply arrives.
            BaseCallback(this).run {
                setResponse(object : BaseCallback.Response {
                    override fun onSuccess(response: String) {
                        // The reply is read as a ResultBean holding a list of MarryIndexCategory,
                        // and its data list is passed to the new adapter as it is.
                        val json: ResultBean<ArrayList<MarryIndexCategory>> = Gson().fromJson(response, object : TypeToken<ResultBean<ArrayList<MarryIndexCategory>>>() {}.type)
                        mAdapter = MarryArticleTopicRcAdapter(json.data)
                        mAdapter?.setOnItemClickListener(object : MarryArticleTopicRcAdapter.OnItemClickListener {
                            override fun onItemClick(articleTopic: MarryIndexCategory) {
                                // In result mode the whole topic object goes back under "topic"
                                // and this screen closes; otherwise only its themeId is passed on
                                // to MarryArticleListActivity.
                                if (isResult) {
                                    setResult(Activity.RESULT_OK, Intent().apply {
                                        putExtra("topic", articleTopic)
                                    })
                                    finish()
                                } else {
                                    startActivity(Intent(this@MarryArticleTopicListActivity, MarryArticleListActivity::class.java).apply {
                                        putExtra("themeId", articleTopic.themeId)
                                    })
                                }
                            }
                        })
                        recyclerViewBox.adapter = mAdapter
                    }

                    // On failure nothing is shown and the list stays empty.
                    override fun onFailed(response: RequestResult) {

                    }
                })
                // The request body is a SysPostThemeListPara with fixed arguments, serialized to
                // JSON and sent with the stored token as a header.
                val json = Gson().toJson(SysPostThemeListPara("2", "1"))
                OkHttpUtils.postString().url(RootUrlUtil().getSysPostThemeList)
                    .content(json)
                    .mediaType(CommonParaUtil.mediaType)
                    .addHeader("token", MmkvHelper.getToken())
                    .build()
                    .execute(this)

            }
        }
    }

    private fun initEvent() {
        img_back.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
        }
    }
}
