/*
 * Shows the app's version and fixed update notes, and offers three actions: going back, rating the
 * app in a market, and opening the privacy page in RuleActivity. onCreate styles the status bar
 * and then calls initView. initView fills in the texts and registers this activity as the click
 * listener for all three buttons, and onClick routes each tap by view id.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.activity.index.RuleActivity
import com.elsavel.Weddingg.ui.utils.AppUtils
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_mine_about_us.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

/**
 * @Description : 关于我们界面
 */
class MineAboutUsActivity : SwipeBackActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_about_us)
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }
        initView()
    }

    fun initView() {
        //版本号
        val versionName = AppUtils.getVersionName(this)
        versionCodeText.text = "版本号：$versionName"
        versionCodeTitle.text = "$versionName 版本更新说明"
        // The notes are fixed text and do not change with versionName.
        versionCodeContent.text = "1.修复已知bug，优化用户体验\n2.酒店菜单展示全新升级"
        title_content.text = "关于我们"
        img_back.setOnClickListener(this)
        btnComment.setOnClickListener(this)
        btnPrivacy.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // 返回
            R.id.img_back -> {
                finish()
            }
            // 好评
            R.id.btnComment -> {
                AppUtils.openApplicationMarket(this)
            }
            // 隐私政策
            R.id.btnPrivacy -> {
                // RuleActivity receives the page address under the "url" extra.
                startActivity(Intent(this,RuleActivity::class.java).putExtra("url","https://static.shop.example/privacyAgreement.html"))
            }
        }
    }

}
