/*
 * Shows one seller's work in detail. onCreate reads the soId extra, and initData posts it with the
 * user id to querysellerOpusInfo. The reply fills the page through initView, which shows either a
 * cover image or a video set up by setVideo. The collect state lives in collectIsDel: the reply
 * seeds it, and each successful collect call flips it. onResume stamps lastTime and onPause
 * reports a footprint with soId, sellerId and that time, so each foreground period is logged; the
 * player is paused on pause and released on back key, back button and destroy.
 */
package com.elsavel.Weddingg.ui.activity.shop

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.ShareItem
import com.elsavel.Weddingg.bean.jsonPara.InsertCollectionPara
import com.elsavel.Weddingg.bean.jsonPara.WorkDetailPara
import com.elsavel.Weddingg.bean.shop.ShopHomeWork
import com.elsavel.Weddingg.ui.activity.message.MessageHomeActivity
import com.elsavel.Weddingg.ui.utils.BitmapUtil
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.HttpUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.elsavel.Weddingg.ui.widget.AppointmentDialog
import com.elsavel.Weddingg.ui.widget.ShareDialog
import com.elsavel.Weddingg.ui.widget.clicklistener.PhoneClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.ShopOrHotelClickLister
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToChatOnClickListener
import com.elsavel.Weddingg.utils.MmkvHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.zhy.http.okhttp.OkHttpUtils
import com.zzhoujay.richtext.ImageHolder
import com.zzhoujay.richtext.RichText
import kotlinx.android.synthetic.main.activity_shop_print_detail.*

class ShopPrintDetailActivity : AppCompatActivity(), View.OnClickListener {

    // Created in setVideo only when the work has a video, and null otherwise; the fullscreen click
    // handler relies on it having been set there first.
    private var orientationUtils: OrientationUtils? = null
    // Built from the detail reply and null until then; ShareDialog receives it as it is, so
    // sharing before the reply passes null.
    private var shareItem: ShareItem? = null
    // Local value "2" shows as not collected and "1" as collected; collect sends the current
    // value, and only a successful reply flips it.
    private var collectIsDel = "2"
    // Work id from the "soId" intent extra; when the extra is absent it is null and initData sends
    // no request.
    private var soId: String? = ""

    // Reset in every onResume and reported in onPause, so each footprint covers one foreground
    // period.
    private var lastTime = "" // 进入页面时间
    // Filled from the detail reply; a footprint sent before the reply arrives carries it empty.
    private var sellerId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_print_detail)

        // Must be read before initData below, which builds its request from it.
        soId = intent.getStringExtra("soId")

        ImmersionBar.with(this).run {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }

        // The request runs asynchronously; views are filled later in the callback, not here.
        initData()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Releases the player on the back key before the default back handling closes the
            // screen.
            opusVideo.release()
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onDestroy() {
        // Releases the player's current instance when the screen is destroyed.
        opusVideo.currentPlayer.release()
        super.onDestroy()
    }

    override fun onPause() {
        opusVideo.currentPlayer.onVideoPause()
        // Each pause sends a footprint of type "3" for this work, with the start time stamped in
        // onResume.
        HttpUtil.insertFootprint(soId, "3", sellerId, lastTime, this)
        super.onPause()
    }

    override fun onResume() {
        opusVideo.currentPlayer
        // Start of the interval that the next onPause reports.
        lastTime = System.currentTimeMillis().toString()
        super.onResume()
    }

    // Toggles the user's collection of baseId. It posts the current collectIsDel, and only on
    // success does it flip the flag, icon and label; a failure shows the server message and leaves
    // the state unchanged.
    private fun collect(baseId: String, collectType: String) {
        val baseCallback: BaseCallback = BaseCallback(this)
        baseCallback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(result: String?) {
                if (collectIsDel == "2") {
                    collectIsDel = "1"
                    collectImage.setImageResource(R.mipmap.yishoucang)
                    collectText.text = "已收藏"
                    Toast.makeText(baseContext, "收藏成功", Toast.LENGTH_SHORT).show()
                } else {
                    collectIsDel = "2"
                    collectImage.setImageResource(R.mipmap.shoucang)
                    collectText.text = "收藏"
                    Toast.makeText(baseContext, "取消收藏成功", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailed(response: RequestResult) {
                Toast.makeText(baseContext, response.message, Toast.LENGTH_SHORT).show()
            }

        })

        val userId = MmkvHelper.getUserId()

        // Example: with collectIsDel "2" the request carries "2", and success turns the flag to
        // "1" with the 已收藏 label.
        val para = InsertCollectionPara(baseId, collectType, userId, collectIsDel)

        OkHttpUtils.postString()
            .url(RootUrlUtil().insertUserCollection)
            .content(Gson().toJson(para))
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build().execute(baseCallback)
    }


    /**
     * 获取数据
     */
    fun initData() {
        // Without a soId no request is made and the page stays unfilled apart from the layout.
        if (soId != null) {

            val baseCallback: BaseCallback = BaseCallback(this)
            baseCallback.setResponse(object : BaseCallback.Response {
                override fun onSuccess(result: String?) {
                    // The TypeToken subclass keeps the generic arguments so Gson can build
                    // ResultBean<ShopHomeWork> rather than a raw map.
                    val listType = ShopHomeWorkTypeOf().type
                    val resultBean: ResultBean<ShopHomeWork> = Gson().fromJson(result, listType)
                    val data = resultBean.data
                    // Kept for the footprint sent in onPause.
                    this@ShopPrintDetailActivity.sellerId = data.sellerId
                    // The share link is built by formatting the h5WorksShare pattern with the
                    // work's soId.
                    shareItem = ShareItem(
                        data.opusName,
                        "",
                        data.transverseImg,
                        String.format(RootUrlUtil().h5WorksShare, data.soId)
                    )
                    // isUp "2" marks a withdrawn work: a tip shows and the screen finishes after
                    // 1000 ms, while initView below still fills the page in the meantime.
                    if (data.isUp == "2") {
                        TipDialog.show("该案例已下架", WaitDialog.TYPE.ERROR)
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({ this@ShopPrintDetailActivity.finish() }, 1000)
                    }
                    initView(data)
                }

                override fun onFailed(response: RequestResult) {
                    Toast.makeText(baseContext, response.message, Toast.LENGTH_SHORT).show()
                }
            })

            val userId = MmkvHelper.getUserId()

            val para = WorkDetailPara(soId, userId)

            OkHttpUtils.postString()
                .url(RootUrlUtil().querysellerOpusInfo)
                .content(
                    Gson().toJson(para)
                )
                .mediaType(CommonParaUtil.mediaType)
                .addHeader("token", MmkvHelper.getToken()).build()
                .execute(baseCallback)
        }
    }

    // Sets up opusVideo to play url with coverPath as its thumbnail; screen rotation through
    // orientationUtils is turned off.
    private fun setVideo(coverPath: String, url: String) {
        //增加封面
        val imageView = SimpleDraweeView(this)
        imageView.setImageURI(coverPath)
        //外部辅助的旋转，帮助全屏
        orientationUtils = OrientationUtils(this, opusVideo)
        //不需要屏幕旋转
        orientationUtils!!.isEnable = false
        opusVideo.titleTextView.visibility = View.GONE
        opusVideo.backButton.visibility = View.GONE
        opusVideo.fullscreenButton.visibility = View.GONE

        // Playback does not cache, does not auto-rotate and does not go fullscreen by video size.
        GSYVideoOptionBuilder()
            .setThumbImageView(imageView)
            .setIsTouchWiget(true)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setAutoFullWithSize(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setUrl(url)
            .setCacheWithPlay(false)
            .setVideoAllCallBack(ShopPrintVideoCallBack())
            .build(opusVideo)

        // Uses the orientationUtils created above, so this handler is only valid after that
        // assignment.
        opusVideo.fullscreenButton.setOnClickListener {
            //直接横屏
            orientationUtils!!.resolveByClick()
            //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
            opusVideo.startWindowFullscreen(this, true, true)
        }
    }

    // Fills the page from the detail reply and wires its buttons; with a null work only the title
    // bar is set up.
    private fun initView(work: ShopHomeWork?) {
        if (work != null) {
            opusName.text = work.opusName
            shopName.text = work.sellerName
            opusDetail.text = work.opusDetail

            //如果视频为空那就显示图片，不然显示视频
            if (work.opusVideo.isNullOrBlank()) {
                opusVideo.visibility = View.GONE
                opusImage.visibility = View.VISIBLE
                opusImage.setImageURI(work.transverseImg)
            } else {
                // transverseImg serves as the video cover as well as the fallback image.
                setVideo(work.transverseImg, work.opusVideo)
            }

            shopImage.setImageURI(work.sellerLogo)

            // A server isDel of "2" means collected, so the local flag becomes "1"; otherwise the
            // flag is left as it is.
            if (work.userCollection?.isDel == "2") {
                collectIsDel = "1"
                collectImage.setImageResource(R.mipmap.yishoucang)
                collectText.text = "已收藏"
            } else {
                collectImage.setImageResource(R.mipmap.shoucang)
                collectText.text = "收藏"
            }

            // Images are turned into HTML by StringUtil.toHtml and rendered by RichText into
            // imageListBox, scaled to fit both width and height.
            if (work.images.isNullOrEmpty().not()) {
                RichText.from(StringUtil.toHtml(null, work.images)).scaleType(
                    ImageHolder.ScaleType.fit_xy
                ).into(imageListBox)
            }

            val sellerId = work.sellerId
            val context = this
            // Both shop entry buttons get the same kind of listener for this seller and class.
            btnEnterShop.setOnClickListener(ShopOrHotelClickLister(context, sellerId, work.classId))
            shopButton.setOnClickListener(
                ShopOrHotelClickLister(context, sellerId, work.classId)
            )
            collectButton.setOnClickListener {
                // Collect type "3" is paired with the work's soId, the same type code the
                // footprint uses.
                collect(
                    work.soId,
                    "3"
                )
            }
            phoneButton.setOnClickListener(
                PhoneClickListener(context, sellerId, MmkvHelper.getUserId()))
            // Chat is opened with type "3" for this seller.
            messageButton.setOnClickListener(
                WayToChatOnClickListener(context, "3", sellerId)
            )
            appointButton.setOnClickListener {
                AppointmentDialog(this, sellerId).show()
            }
        }

        // Title bar setup runs whether or not work is null.
        title_content.text = "案例详情"
        secondIcon.setImageResource(R.mipmap.fenxiang_black)
        BitmapUtil.setBitmap(thirdIcon, R.mipmap.tixing)

        img_back.setOnClickListener(this)
        secondIcon.setOnClickListener(this)
        thirdIcon.setOnClickListener(this)
    }

    // Handles the three title-bar icons registered at the end of initView.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                // Releases the player before finishing, as the back-key path does.
                opusVideo.release()
                finish()
            }
            R.id.secondIcon -> {
                //分享
                ShareDialog(this, shareItem).show()
            }
            R.id.thirdIcon -> //聊天
                startActivity(Intent(this, MessageHomeActivity::class.java))

        }
    }
}
