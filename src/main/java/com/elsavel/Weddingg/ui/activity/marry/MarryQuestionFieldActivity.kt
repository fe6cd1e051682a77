/*
 * Shows the list of question fields fetched from the server and returns the one the user taps to
 * the screen that opened it. onCreate sets the layout and status bar, then runs initView, initData
 * and initEvent in that order. initData posts the query and, on success, parses the reply into
 * QuestionField objects and installs an adapter whose row click ends the screen with that field as
 * a result. The back icon finishes without setting any result.
 */
package com.elsavel.Weddingg.ui.activity.marry

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.community.QuestionField
import com.elsavel.Weddingg.ui.adapter.MarryQuestionFieldAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MarryQuestionFieldActivity : SwipeBackActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_marry_question_field)
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.transparent)
            fullScreen(false)
            statusBarDarkFont(true)
        }.init()
        initView()
        initData()
        initEvent()
    }

    private fun initView() {
        findViewById<TextView>(R.id.title_content).text = "提问领域"
        // The layout manager is attached before any data arrives, so the adapter set later in
        // onSuccess can render at once.
        findViewById<RecyclerView>(R.id.recyclerViewBox).layoutManager = LinearLayoutManager(this)
    }

    private fun initData() {
        // initData is called from onCreate, which already runs on the UI thread, so this block
        // runs straight away rather than being queued.
        runOnUiThread {
            // The body is an empty JSON object, so nothing in the request narrows which fields
            // come back, and the stored token travels in the "token" header.
            OkHttpUtils.postString()
                .url(RootUrlUtil().queryAllQuestion)
                .content("{}")
                .mediaType(CommonParaUtil.getMediaType())
                .addHeader("token", MmkvHelper.getToken())
                .build()
                .execute(BaseCallback(this).apply {
                    setResponse(object : BaseCallback.Response {
                        override fun onSuccess(data: String?) {
                            // The TypeToken keeps the full generic type, so Gson builds a list of
                            // QuestionField instead of untyped maps, which erasure would otherwise
                            // give.
                            val objectType = object : TypeToken<ResultBean<ArrayList<QuestionField>>>() {}.type
                            val result = Gson().fromJson<ResultBean<ArrayList<QuestionField>>>(data, objectType)
                            val adapter = MarryQuestionFieldAdapter(R.layout.marry_question_field_rc_item, result.data)
                            // Return the picked field to the caller
                            adapter.setOnItemClickListener { adapter, view, position ->
                                val intent = Intent().apply {
                                    // The position indexes the same result.data list the adapter
                                    // displays, so row 2 returns the third QuestionField; it is
                                    // stored as a Serializable extra, read back with
                                    // getSerializableExtra.
                                    putExtra("questionField", result.data[position])
                                }
                                // setResult must come before finish, so that the caller's
                                // onActivityResult receives RESULT_OK together with the
                                // "questionField" extra.
                                setResult(RESULT_OK, intent)
                                finish()
                            }
                            findViewById<RecyclerView>(R.id.recyclerViewBox).adapter = adapter
                        }

                        override fun onFailed(result: RequestResult) {

                        }

                    })
                })
        }
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
        }
    }


}
