/*
 * Collects a reason for reporting a post and submits it through MarryInteractionUtil. The caller
 * supplies a prepared InsertReportPara in the intent. The user either taps one of four preset
 * rows, each of which sets reason to a fixed text, or taps the fifth row, which shows a text box
 * whose content becomes the reason as it is typed. Submitting copies reason into the parameter
 * object, sends the report, shows a success tip and closes the screen one second later.
 */
package com.elsavel.Weddingg.ui.activity.marry

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.jsonPara.InsertReportPara
import com.elsavel.Weddingg.ui.utils.MarryInteractionUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import kotlinx.android.synthetic.main.activity_marry_article_report.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MarryArticleReportActivity : SwipeBackActivity(), View.OnClickListener {


    /**
     * Prepared by the launching screen. If it is absent, submitting does nothing after the blank
     * check passes.
     */
    private var insertReportPara: InsertReportPara? = null

    /**
     * The currently chosen reason; if it is blank, submission is blocked.
     */
    private var reason: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_marry_article_report)
        ImmersionBar.with(this).run {
            statusBarColor(R.color.transparent)
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }
        initView()
        initData()
        initEvent()
    }

    private fun initView() {
        title_content.text = "举报"
        right_button.visibility = View.VISIBLE
        right_button.text = "提交"
        // The checkboxes only show the choice. Taps go to the surrounding box rows, and
        // dealCheckBox sets which box is checked.
        checkBox1.isClickable = false
        checkBox2.isClickable = false
        checkBox3.isClickable = false
        checkBox4.isClickable = false
        checkBox5.isClickable = false

    }

    private fun initData() {
        intent.getSerializableExtra("InsertReportPara")?.let {
            insertReportPara = it as InsertReportPara
        }
    }

    private fun initEvent() {
        taskInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


            }

            override fun afterTextChanged(s: Editable?) {
                // The counter shows the length over 50, and each edit replaces reason with the
                // box's full text.
                wordNumber.text = "${s.toString().length}/50"
                reason = s.toString()
            }

        })
        img_back.setOnClickListener(this)
        right_button.setOnClickListener(this)

        box1.setOnClickListener(this)
        box2.setOnClickListener(this)
        box3.setOnClickListener(this)
        box4.setOnClickListener(this)
        box5.setOnClickListener(this)
    }


    /**
     * Makes the five options exclusive: it clears every box and hides the text box, then checks
     * one. Position 4 takes whatever is already typed, so an empty box leaves reason blank until
     * the user types.
     */
    private fun dealCheckBox(position: Int) {
        checkBox1.isChecked = false
        checkBox2.isChecked = false
        checkBox3.isChecked = false
        checkBox4.isChecked = false
        checkBox5.isChecked = false
        inputBox.visibility = View.GONE
        when (position) {
            0 -> {
                reason = "虚假内容"
                checkBox1.isChecked = true
            }
            1 -> {
                reason = "色情暴力"
                checkBox2.isChecked = true
            }
            2 -> {
                reason = "全部广告"
                checkBox3.isChecked = true
            }
            3 -> {
                reason = "内容与主题不符"
                checkBox4.isChecked = true
            }
            4 -> {
                reason = taskInput.text.toString()
                inputBox.visibility = View.VISIBLE
                checkBox5.isChecked = true
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
            R.id.right_button -> {
                if (reason.isBlank()) {
                    ToastUtil.newToast(this@MarryArticleReportActivity, "请选择举报理由")
                    return
                }
                insertReportPara?.apply {
                    // The qualified this takes the activity's reason rather than the property of
                    // the parameter object that it is being written to.
                    reason = this@MarryArticleReportActivity.reason
                    action()
                }
            }
            R.id.box1 -> {
                dealCheckBox(0)
            }
            R.id.box2 -> {
                dealCheckBox(1)
            }
            R.id.box3 -> {
                dealCheckBox(2)
            }
            R.id.box4 -> {
                dealCheckBox(3)
            }
            R.id.box5 -> {
                dealCheckBox(4)
            }
        }
    }

    /**
     * The report is sent, then the tip runs for 1000 ms, and finish is posted on the main looper
     * after the same 1000 ms.
     */
    private fun action() {
        val util = MarryInteractionUtil()
        util.report(insertReportPara!!, this@MarryArticleReportActivity)
        TipDialog.show(this@MarryArticleReportActivity, "提交成功", WaitDialog.TYPE.SUCCESS, 1000)
        Handler(Looper.getMainLooper()).postDelayed({
            finish()
        }, 1000)
    }
}
