/*
 * Lets the user edit a free-text demand description, prefilled from the "content" intent extra,
 * and shows a live character counter out of 1000. Save returns the edited text to the caller as a
 * RESULT_OK result under the same "content" key. Back simply finishes, which leaves the activity's
 * default canceled result. onCreate sets up the status bar first, then runs initData, initView and
 * initEvent in that order.
 */
package com.elsavel.Weddingg.ui.activity.bid

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.widget.CustomEditText
import com.gyf.immersionbar.ImmersionBar

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class BidDemandDescActivity : SwipeBackActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bid_demand_desc)
        ImmersionBar.with(this).run {
            statusBarColor(R.color.transparent)
            fullScreen(false).statusBarDarkFont(true).init()
        }
        // initData runs before initEvent adds the text watcher, so setting the prefill does not go
        // through the watcher; initData writes the prefill's count itself.
        initData()
        initView()
        initEvent()
    }

    private fun initView() {
        findViewById<TextView>(R.id.title_content).text = "需求描述"
        // The right-hand title is styled as the save action; onClick handles its tap.
        findViewById<TextView>(R.id.right_title).text = "保存"
        findViewById<TextView>(R.id.right_title).textSize = 16f
        findViewById<TextView>(R.id.right_title)
            .setTextColor(Color.parseColor("#FF5539"))

    }

    private fun initData() {
        var content = intent.getStringExtra("content")
        // A null or blank extra leaves both the field and the counter at their layout defaults.
        if (!content.isNullOrBlank()) {
            findViewById<CustomEditText>(R.id.contentInput).setText(content)
            // For example, a 25-character prefill shows "25/1000".
            findViewById<TextView>(R.id.wordNumber).text = "${content.length}/1000"
        }
    }

    private fun initEvent() {
        findViewById<CustomEditText>(R.id.contentInput).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Recounts the field's full text after every edit, so pastes and deletions also update
            // the counter.
            override fun afterTextChanged(p0: Editable?) {
                findViewById<TextView>(R.id.wordNumber).text = "${findViewById<CustomEditText>(R.id.contentInput).text.toString().length}/1000"
            }
        })
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<TextView>(R.id.right_title).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.right_title -> {
                var intent = Intent()
                // The result uses the same "content" key that initData reads, so a caller can pass
                // the returned text straight back in on the next open.
                intent.putExtra("content",findViewById<CustomEditText>(R.id.contentInput).text.toString())
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            R.id.img_back -> {
                finish()
            }
        }
    }

}
