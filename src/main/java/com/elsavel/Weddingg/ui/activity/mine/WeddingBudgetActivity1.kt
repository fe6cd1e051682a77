/*
 * Asks for a wedding budget and, when the amount is 20000 or more, closes itself and opens
 * WeddingBudgetActivity2 with the trimmed text as the "money" extra. It registers with the default
 * EventBus in initView and unregisters in onDestroy. While it is registered, any ShowEvent2 closes
 * it on the main thread.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.content.Intent
import android.os.Bundle

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.utils.ShowEvent2
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_wedding_budget.*

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WeddingBudgetActivity1 : SwipeBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wedding_budget)
        //设置沉浸式状态栏
        ImmersionBar.with(this)
                .apply {
                    transparentStatusBar()
                    fullScreen(false)
                    statusBarDarkFont(true)
                }
                .init()
        initView()
    }

    private fun initView() {
        // The matching unregister is in onDestroy; EventBus throws if the same object registers
        // twice.
        EventBus.getDefault().register(this)
        title_content.text = "婚礼预算表"
        img_back.setOnClickListener {
            finish()
        }
        btn.setOnClickListener {

            // Blank or non-numeric input or an amount under 20000 keeps the user here with a toast;
            // otherwise the trimmed text, e.g. "25000", is passed on as "money".
            if (edit.text.toString().trim() == "" || (edit.text.toString().trim().toDoubleOrNull() ?: 0.0) < 20000) {
                ToastUtil.newToast(this@WeddingBudgetActivity1, "哎呀，预算给的有点少")
            } else {
                // finish() runs before startActivity, so this screen leaves the back stack and
                // Back from the next screen does not return here.
                finish()
                startActivity(Intent(this, WeddingBudgetActivity2::class.java).putExtra("money", edit.text.toString().trim()))
            }
        }
    }

    /**
     * Any ShowEvent2 closes the screen; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShow(eventBus: ShowEvent2) {
        finish()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
