/*
 * Shows a mostly static "理赔流程" screen from its layout, with a bold title and a back arrow that
 * closes it. onCreate sets up the status bar, then calls initData, initView and initEvent in that
 * order. The activity registers itself as the click listener.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elsavel.Weddingg.R
import com.gyf.immersionbar.ImmersionBar
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MineClaimFlowActivity : SwipeBackActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_claim_flow)
        ImmersionBar.with(this).apply {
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

        findViewById<TextView>(R.id.title_content).text = "理赔流程"
        findViewById<TextView>(R.id.title_content).paint.setFakeBoldText(true)
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)

    }

    private fun initData() {

    }

    /**
     * Only img_back is registered, so clicks from any other view, or a null view, fall through and
     * do nothing.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.img_back->{
                finish()
            }
        }
    }
}
