/*
 * Composes a question from a title, a body and a field picked on MarryQuestionFieldActivity, then
 * submits it through MarryInteractionUtil.uploadQuestion. Tapping the topic row starts the picker
 * with request code 2. onActivityResult stores the returned QuestionField and swaps the reminder
 * text for the field's name. The publish button checks the title, then the content, then the
 * topic, stops with a toast at the first check that fails, and only then builds
 * InsertQuestionPara.
 */
package com.elsavel.Weddingg.ui.activity.marry

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.community.QuestionField
import com.elsavel.Weddingg.bean.jsonPara.InsertQuestionPara
import com.elsavel.Weddingg.ui.utils.MarryInteractionUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.ui.widget.CustomEditText
import com.gyf.immersionbar.ImmersionBar
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MarryQuestionPushlishActivity : SwipeBackActivity(), View.OnClickListener {

    /**
     * Stays null until the picker returns a field; its paId is what the request carries.
     */
    private var questionField: QuestionField? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_marry_question_pushlish)
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.transparent)
            fullScreen(false)
            statusBarDarkFont(true)
        }.init()
        initView()
        initData()
        initEvent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            // 2: field picked in MarryQuestionFieldActivity
            if (requestCode == 2) {
                // The extra is read without a null check because the picker sets RESULT_OK only
                // together with a "questionField" extra.
                questionField = data!!.getSerializableExtra("questionField") as QuestionField
                findViewById<TextView>(R.id.topicRemind).visibility = View.GONE
                findViewById<TextView>(R.id.topicName).visibility = View.VISIBLE
                findViewById<TextView>(R.id.topicName).text = questionField!!.fieldName
            }
        }
        // super runs after local handling, so any fragments still receive their results.
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun initView() {
        findViewById<TextView>(R.id.title_content).text = "提问"
        // The shared title bar's right button is reused here as the publish action.
        findViewById<Button>(R.id.right_button).visibility = View.VISIBLE
        findViewById<Button>(R.id.right_button).text = "发布"
    }

    private fun initData() {
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<Button>(R.id.right_button).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btnTopic).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
            R.id.right_button -> {
                val title = findViewById<EditText>(R.id.titleInput).text.toString()
                val content = findViewById<CustomEditText>(R.id.contentInput).text.toString()
                // The title must be non-blank and at least 5 characters, so "abcd" stops here with
                // a toast.
                if (title.isBlank() || (title.length < 5)) {
                    ToastUtil.newToast(this, "问答标题字数需要5-20字")
                    return
                }
                // The content needs at least 10 characters, so a body of exactly 10 passes and 9
                // is rejected.
                if (content.isBlank() || content.length < 10) {
                    ToastUtil.newToast(this, "问答内容字数需要大于10字")
                    return
                }
                // The topic check reads the displayed name, which only onActivityResult fills in,
                // rather than testing questionField directly.
                val topicNameStr = findViewById<TextView>(R.id.topicName).text
                if (topicNameStr.isNullOrBlank()) {
                    ToastUtil.newToast(this, "请点击问题所属领域选择问答相关领域")
                    return
                }
                val parameter = InsertQuestionPara(title, content, questionField?.paId, "")
                // The activity itself is passed along to uploadQuestion.
                MarryInteractionUtil().uploadQuestion(parameter, this)
            }
            R.id.btnTopic -> {
                val intent = Intent(this, MarryQuestionFieldActivity::class.java)
                // Request code 2 must match the check in onActivityResult, or the picked field is
                // ignored.
                startActivityForResult(intent, 2)
            }
        }
    }

}
