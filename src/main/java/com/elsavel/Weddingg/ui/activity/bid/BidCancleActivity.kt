/*
 * Lets the user cancel a bid by picking one of three preset reasons or typing their own, then
 * posts the cancellation and hands RESULT_OK back to the caller. The bid id comes from the
 * launching intent's "sbId" extra. The single `reason` field is shared state: dealCheckBox and the
 * text watcher on taskInput write it, and the submit branch of onClick and cancelBid read it.
 * Submitting is refused while the reason is blank. After a successful post the screen closes
 * itself after a short pause.
 */
package com.elsavel.Weddingg.ui.activity.bid

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.jsonPara.CancelBidPara
import com.elsavel.Weddingg.enumUtil.BidStatusEnum
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.activity_bid_cancle.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class BidCancleActivity : SwipeBackActivity(), View.OnClickListener {

    /**
     * Bid id read once from the "sbId" extra; cancelBid dereferences it with !!, so the launching
     * screen has to supply it.
     */
    private var sbId: String? = null
    /**
     * The reason that gets sent. It starts empty, so the submit button shows the prompt toast
     * until a row is picked or text is typed.
     */
    private var reason = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bid_cancle)
        ImmersionBar.with(this).run {
            statusBarColor(R.color.transparent)
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }
        initData()
        initView()
        initEvent()
    }

    private fun initView() {
        title_content.text = "取消招标原因"
        title_content.paint.isFakeBoldText = true
        right_button.run {
            visibility = View.VISIBLE
            text = "提交"
        }
        // The check boxes ignore taps of their own, so taps land on the surrounding box1 to box4
        // rows, and every change goes through dealCheckBox.
        checkBox1.apply {
            isClickable = false
        }
        checkBox2.apply {
            isClickable = false
        }
        checkBox3.apply {
            isClickable = false
        }
        checkBox4.apply {
            isClickable = false
        }
    }

    private fun initData() {
        sbId = intent.getStringExtra("sbId")
    }

    private fun initEvent() {
        taskInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The counter shows the current length against 50, for example "12/50" after
                // typing twelve characters; nothing here stops longer input.
                wordNumber.text = "${s.toString().length}/50"
                // Every edit overwrites reason, so the typed text becomes the reason sent while
                // the custom row is in use.
                reason = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        img_back.setOnClickListener(this)
        right_button.setOnClickListener(this)
        box1.setOnClickListener(this)
        box2.setOnClickListener(this)
        box3.setOnClickListener(this)
        box4.setOnClickListener(this)
    }

    /**
     * position: 指定选中
     * position: 0 商家沟通需求不积极
     * position: 1 商家始终get不到我的点
     * position: 2 无商家提供方案
     * position: 3 自行输入
     */
    private fun dealCheckBox(position: Int) {
        // All four boxes are cleared and the input box is hidden first, so at most one option is
        // ever checked. A position outside 0..3 leaves everything unchecked and reason unchanged.
        checkBox1.setChecked(false)
        checkBox2.setChecked(false)
        checkBox3.setChecked(false)
        checkBox4.setChecked(false)
        inputBox.visibility = View.GONE
        when (position) {
            0 -> {
                reason = "商家沟通需求不积极"
                checkBox1.setChecked(true)
            }
            1 -> {
                reason = "商家始终get不到我的点"
                checkBox2.setChecked(true)
            }
            2 -> {
                reason = "无商家提供方案"
                checkBox3.setChecked(true)
            }
            3 -> {
                checkBox4.setChecked(true)
                // Text already in taskInput is reused. Typing, switching to option 0, then back to
                // option 3 restores the typed text as the reason instead of the preset.
                reason = taskInput.text.toString()
                inputBox.visibility = View.VISIBLE
            }
        }
    }

    private fun cancelBid() {
        // onClick already runs on the UI thread, so this block runs at once.
        runOnUiThread {
            val callback = BaseCallback(this)
            callback.response = object : BaseCallback.Response {
                override fun onFailed(response: RequestResult) {
                    TipDialog.show(response.message, WaitDialog.TYPE.ERROR)
                }

                override fun onSuccess(response: String?) {
                    TipDialog.show("提交成功", WaitDialog.TYPE.SUCCESS)
                    val handler = android.os.Handler(Looper.getMainLooper())
                    // Waits 1000 ms so the success tip can be seen, then returns RESULT_OK with an
                    // empty Intent and closes.
                    handler.postDelayed({
                        setResult(Activity.RESULT_OK, Intent())
                        finish()
                    }, 1 * 1000L)

                }
            }
            // The JSON body carries the BidStatusEnum.Type6 code, sbId and the current reason. The
            // token header comes from MmkvHelper.
            OkHttpUtils.postString().url(RootUrlUtil().cancelBid)
                .content(Gson().toJson(CancelBidPara(BidStatusEnum.Type6.code, sbId!!, reason)))
                .mediaType(CommonParaUtil.mediaType)
                .addHeader("token", MmkvHelper.token).build()
                .execute(callback)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
            R.id.right_button -> {
                // isNullOrBlank also rejects a reason made only of spaces.
                if (reason.isNullOrBlank()) {
                    ToastUtil.newToast(this, "请选择或输入取消招标原因")
                } else {
                    cancelBid()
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
        }
    }

}
