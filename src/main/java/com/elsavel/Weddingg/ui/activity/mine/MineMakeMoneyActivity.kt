/*
 * Shows a fixed make-money page whose only actions are back and share. Share opens
 * MineNewQrCodeActivity on top of this screen, and back closes it.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.elsavel.Weddingg.R
import com.gyf.immersionbar.ImmersionBar
import com.zzhoujay.richtext.RichText
import kotlinx.android.synthetic.main.activity_mine_make_money.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MineMakeMoneyActivity : SwipeBackActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_make_money)
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(false)
        }.init()
        img_back.setOnClickListener(this)
        btnShare.setOnClickListener(this)
    }

    override fun onDestroy() {
        // RichText.clear releases what RichText holds for this activity before it is destroyed.
        RichText.clear(this)
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }

            R.id.btnShare -> {
                startActivity(Intent(this, MineNewQrCodeActivity::class.java))
            }
        }
    }
}
