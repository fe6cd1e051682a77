/*
 * Shows one seller dynamic in detail: on creation it sets up the status bar, posts a single-item
 * page request filtered by the ids passed in the intent, and wires the header icons.
 * ShopDynamicDetailResponse handles the reply: it fills the views and writes shareItem back into
 * this activity, so the share icon only has content once that reply has arrived. GSYVideoManager
 * playback is released both on the back key and on the back icon before the screen closes.
 */
package com.elsavel.Weddingg.ui.activity.shop

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.ShareItem
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.DynamicListPara
import com.elsavel.Weddingg.ui.activity.message.MessageHomeActivity
import com.elsavel.Weddingg.ui.utils.BitmapUtil
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.widget.ShareDialog
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.zhy.http.okhttp.OkHttpUtils
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class ShopDynamicDetailActivity : SwipeBackActivity(), View.OnClickListener {
    /**
     * Set by ShopDynamicDetailResponse after a successful load and null until then; the share
     * dialog receives whatever value is present when the icon is clicked.
     */
    var shareItem: ShareItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_dynamic_detail)
        ImmersionBar.with(this).run {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }
        // Enables hardware acceleration for the whole window, after the layout is set but before
        // any data or views are bound.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
        initData()
        initView()
    }

    /**
     * Releasing the back key stops all GSY videos before the default handling runs.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            GSYVideoManager.releaseAllVideos()
        }
        return super.onKeyUp(keyCode, event)
    }

    fun initData() {
        val sdyId = intent.getStringExtra("sdyId")
        val sdySellerId = intent.getStringExtra("sdySellerId")
        // Asks for page 1 with page size 1 and both sdySellerId and sdyId set, so the reply is
        // expected to hold just this one dynamic; either extra may be null if the intent lacks it.
        OkHttpUtils.postString()
            .url(RootUrlUtil().sellerDynamicListUrl)
            .content(
                Gson().toJson(
                    Page<DynamicListPara>(
                        pageNum = 1,
                        pageSize = 1,
                        t = DynamicListPara(sdySellerId = sdySellerId, sdyId = sdyId)
                    )
                )
            )
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(BaseCallback(this).apply {
                // The handler keeps sdyId to build the share link and holds this activity so it
                // can update its views and its shareItem field.
                this.setResponse(ShopDynamicDetailResponse(sdyId, this@ShopDynamicDetailActivity))
            })
    }

    fun initView() {
        findViewById<ImageView>(R.id.secondIcon).setImageResource(R.mipmap.fenxiang)

        BitmapUtil.setBitmap(findViewById(R.id.thirdIcon), R.mipmap.shop_xiaoxi)

        listOf<View>(
            findViewById(R.id.img_back),
            findViewById(R.id.secondIcon),
            findViewById(R.id.thirdIcon)
        ).forEach { view ->
            view.setOnClickListener(this)
        }
    }

    /**
     * secondIcon, which initView gives the share image, opens the share dialog; thirdIcon opens
     * the message screen.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                GSYVideoManager.releaseAllVideos()
                finish()
            }
            R.id.secondIcon -> {
                ShareDialog(this, shareItem).show()
            }
            R.id.thirdIcon -> {
                startActivity(Intent(this, MessageHomeActivity::class.java))
            }
            else -> {}
        }
    }
}
