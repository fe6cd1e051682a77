/*
 * Shows a menu of wedding-preparation tools, where each button opens its own activity and the back
 * image closes this screen. onCreate inflates the layout, makes the status bar transparent with
 * dark icons, sets the title, and then routes the back image and all eight buttons to the single
 * onClick dispatcher. The budget button is the only branch with logic. It checks the "baocun"
 * preferences for a non-empty "pieData" string. If one is present, it copies eleven saved flags
 * into XuanZhongUtil and opens WeddingBudgetActivity2; otherwise it opens WeddingBudgetActivity1.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.activity.tool.MarryPlanActivity
import com.elsavel.Weddingg.ui.activity.tool.MarryRegisterActivity
import com.elsavel.Weddingg.ui.activity.tool.TableIndexActivity
import com.elsavel.Weddingg.utils.XuanZhongUtil
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_mine_tool_list.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MineToolListActivity : SwipeBackActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_tool_list)

        ImmersionBar.with(this)
            .transparentStatusBar()
            .fullScreen(false)
            .statusBarDarkFont(true)
            .init()

        // These calls come after setContentView because the synthetic view accessors they use need
        // the inflated layout.
        initView()
        initEvent()
    }

    private fun initView() {
        title_content.text = "备婚工具"
    }

    private fun initEvent() {
        // Every clickable view shares this activity as its listener, so a new button needs a
        // listener here and a matching branch in onClick.
        img_back.setOnClickListener(this)
        btn1.setOnClickListener(this)
        btn2.setOnClickListener(this)
        btn3.setOnClickListener(this)
        btn4.setOnClickListener(this)
        btn5.setOnClickListener(this)
        btn6.setOnClickListener(this)
        btn7.setOnClickListener(this)
        btn8.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        when (v?.id) {
            R.id.btn1 -> {
                startActivity(Intent(this, MineInvitationCardActivity::class.java))
            }
            R.id.btn2 -> {
                startActivity(Intent(this, MarryPlanActivity::class.java))
            }
            R.id.btn3 -> {
                startActivity(Intent(this, MineLuckyDayActivity2::class.java))
            }
            R.id.btn4 -> {
                // A saved budget exists: restore the selections and open the result page
                val sp = getSharedPreferences("baocun", Context.MODE_PRIVATE)
                // A missing key returns the "" default, so a missing key and a stored empty string
                // both count as no saved budget.
                if (sp?.getString("pieData", "") != null
                    && sp.getString("pieData", "") != "") {
                    // The flags are set before startActivity, so they hold the saved values when
                    // the next screen is created. A missing key restores as false.
                    XuanZhongUtil.btn_te1 = sp.getBoolean("btn_te1", false)
                    XuanZhongUtil.btn_te2 = sp.getBoolean("btn_te2", false)
                    XuanZhongUtil.btn_te3 = sp.getBoolean("btn_te3", false)
                    XuanZhongUtil.btn_te4 = sp.getBoolean("btn_te4", false)
                    XuanZhongUtil.btn_te5 = sp.getBoolean("btn_te5", false)
                    XuanZhongUtil.btn_te6 = sp.getBoolean("btn_te6", false)
                    XuanZhongUtil.btn_te7 = sp.getBoolean("btn_te7", false)
                    XuanZhongUtil.btn_te8 = sp.getBoolean("btn_te8", false)
                    XuanZhongUtil.btn_te9 = sp.getBoolean("btn_te9", false)
                    XuanZhongUtil.btn_te10 = sp.getBoolean("btn_te10", false)
                    XuanZhongUtil.btn_te11 = sp.getBoolean("btn_te11", false)
                    startActivity(Intent(this, WeddingBudgetActivity2::class.java))
                } else {
                    // Without saved chart data the budget flow starts from its first page, and the
                    // XuanZhongUtil flags are left unchanged.
                    startActivity(Intent(this, WeddingBudgetActivity1::class.java))
                }
            }
            R.id.btn5 -> {
                startActivity(Intent(this, TableIndexActivity::class.java))
            }
            R.id.btn6 -> {
                startActivity(Intent(this, MarryRegisterActivity::class.java))
            }
            R.id.btn7 -> {
                startActivity(Intent(this, MineSpeechActivity::class.java))
            }
            R.id.btn8 -> {
                startActivity(Intent(this, MineMarryGameActivity::class.java))
            }
            R.id.img_back -> {
                finish()
            }
        }
    }
}
