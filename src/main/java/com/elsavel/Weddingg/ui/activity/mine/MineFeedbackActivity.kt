/*
 * Collects free-text feedback and posts it to the server for the signed-in user. The submit button
 * in the title bar reads the input and rejects blank text with a toast. Otherwise it turns the
 * text and the stored user id into JSON, sends it as a POST with the stored token header, and
 * closes the screen once BaseCallback reports success. A text watcher keeps a character counter in
 * step with the input.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.jsonPara.FeedbackPara
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.activity_mine_feedback.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MineFeedbackActivity : SwipeBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_feedback)
        val barConfig = ImmersionBar.with(this)
        barConfig.transparentStatusBar()
        barConfig.fullScreen(false)
        barConfig.statusBarDarkFont(true)
        barConfig.init()
        // initView runs after setContentView because the synthetic view properties it uses resolve
        // against the inflated layout.
        initView()
    }

    fun initView() {
        title_content.text = "意见反馈"
        right_title.text = "提交"
        right_title.textSize = 18f
        right_title.setTextColor(ContextCompat.getColor(App.instance(), R.color.font_color_red))
        right_title.setOnClickListener {
            val text = feedBackText.text.toString()
            val userId = MmkvHelper.getUserId()
            // isNullOrBlank counts whitespace-only input, such as three spaces, as empty, so
            // nothing is sent and the screen stays open.
            if (text.isNullOrBlank()) {
                Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show()
            } else {
                // The response handler is set before the request is executed. On success it shows
                // a toast and finishes the activity; on failure it shows the server message from
                // RequestResult and keeps the typed text for another try.
                var baseCallback = BaseCallback(this)
                baseCallback.setResponse(object : BaseCallback.Response {
                    override fun onSuccess(response: String) {
                        val resultJson = Gson().fromJson(response, RequestResult::class.java)
                        Toast.makeText(baseContext, "提交反馈成功", Toast.LENGTH_SHORT).show()
                        finish()
                    }

                    override fun onFailed(response: RequestResult) {
                        Toast.makeText(baseContext, response.message, Toast.LENGTH_SHORT).show()
                    }
                })
                // The body is the JSON form of FeedbackPara, built from the untrimmed text and the
                // user id read at click time.
                val json = Gson().toJson(FeedbackPara(text, userId))
                val baseUrl = RootUrlUtil().insertUserFeedback
                val post = OkHttpUtils.postString().url(baseUrl).content(json)
                val requestBuild = post.mediaType(CommonParaUtil.mediaType)
                    .addHeader("token", MmkvHelper.getToken()).build()
                requestBuild.execute(baseCallback)
            }
        }
        img_back.setOnClickListener {
            finish()
        }
        feedBackText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Counts the characters of the whole current text after every edit, so 12 typed
                // characters show 12/200; the part after the slash is fixed text.
                wordNumber.text = "${p0.toString().length}/200"
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }
        })
    }
}
