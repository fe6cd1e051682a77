/*
 * Shows one package's detail screen for the id passed in the "goodsId" extra, records a footprint
 * on each pause and lets the user collect, share, consult, book or order it. initData posts the id
 * and user id, and its success handler fills the banner, prices, gifts, coupons, reviews, seller
 * card, labels and the three detail pages. It also wires every purchase and contact button there.
 * initView must run before that response arrives, because the handler writes into the page views
 * it creates with non-null assertions. A scroll listener and the tab handlers in onClick keep the
 * top tab bar, the title fade and the detail sub-tabs matched to the scroll position and the pager
 * page.
 */
package com.elsavel.Weddingg.ui.activity.shop

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import cn.bingoogolapple.badgeview.BGABadgeTextView

import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.SellerId
import com.elsavel.Weddingg.bean.ShareItem
import com.elsavel.Weddingg.bean.ShopHomeEvaluate
import com.elsavel.Weddingg.bean.combo.ComboDetail
import com.elsavel.Weddingg.bean.combo.ShopHomeCombo
import com.elsavel.Weddingg.bean.jsonPara.GoodDetailPara
import com.elsavel.Weddingg.bean.jsonPara.InsertCollectionPara
import com.elsavel.Weddingg.bean.shop.SysMedia
import com.elsavel.Weddingg.ui.activity.message.MessageHomeActivity
import com.elsavel.Weddingg.ui.adapter.ComboParameterRcAdapter
import com.elsavel.Weddingg.ui.adapter.PromiseLabelRcAdapter
import com.elsavel.Weddingg.ui.adapter.ShopComboIndexWorkRcAdapter
import com.elsavel.Weddingg.ui.adapter.ShopHomeCouponAdapter
import com.elsavel.Weddingg.ui.adapter.ShopHomeEvaluateAdapter
import com.elsavel.Weddingg.ui.adapter.ShopRecommendComboRcAdapter
import com.elsavel.Weddingg.ui.adapter.banner.MultipleTypesAdapter
import com.elsavel.Weddingg.ui.utils.BitmapUtil
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.HttpUtil
import com.elsavel.Weddingg.ui.utils.MapLocationUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.elsavel.Weddingg.ui.widget.AppointmentDialog
import com.elsavel.Weddingg.ui.widget.CustomViewpager
import com.elsavel.Weddingg.ui.widget.MyPagerAdapter
import com.elsavel.Weddingg.ui.widget.ObservableScrollView
import com.elsavel.Weddingg.ui.widget.ShareDialog
import com.elsavel.Weddingg.ui.widget.clicklistener.PhoneClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToChatOnClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToCommentListOnClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToShopOnClickListener
import com.elsavel.Weddingg.utils.DpOrSp2PxUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.draggable.library.extension.ImageViewerHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.zhy.http.okhttp.OkHttpUtils
import com.zzhoujay.richtext.ImageHolder
import com.zzhoujay.richtext.RichText

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

/**
 * 套餐详情
 */
class ShopComboIndexActivity : SwipeBackActivity(), View.OnClickListener {
    /**
     * 是否显示问号按钮
     */
    var showQuestion: Boolean = false;
    /**
     * Read from the launching intent and sent with the detail request, the collect toggle and the
     * footprint call; the first two use a non-null assertion, so the extra must be present. The
     * success handler declares a local of the same name that hides this field.
     */
    private var goodsId: String? = ""
    /**
     * Stays null until the detail response builds it, so a share tap before loading finishes hands
     * ShareDialog a null item.
     */
    private var shareItem: ShareItem? = null
    /**
     * Pixel height of 80dp, set in initView; it is subtracted from section tops so that a section
     * lands just below the top bar when scrolled to or tested against.
     */
    private var titleHeight: Int = 0
    /**
     * The isDel value sent with the next collect request, flipped only after that request
     * succeeds: "1" goes with the filled icon, "2" with the outline icon.
     */
    private var collectIsDel: String = "2"
    /**
     * Filled from MmkvHelper when loading starts; a blank value is treated as logged out and swaps
     * the price for a login prompt.
     */
    private var userId: String = ""
    /**
     * Case-works list on the third pager page; assigned in initView and given its adapter only
     * when the response has a works list.
     */
    private var workRc: RecyclerView? = null
    /**
     * Container on the first pager page that receives the detail text view and the rich-text view
     * built from the response.
     */
    private var comboDetailContext: LinearLayout? = null
    /**
     * Parameter list on the second pager page, filled from the parsed service-parameter JSON.
     */
    private var comboParameter: RecyclerView? = null
    /**
     * Milliseconds at the latest onResume, as a string; onPause sends it with the footprint so
     * each visit carries its own start time.
     */
    private var lastTime: String = ""
    /**
     * Empty until the detail response arrives, so a pause before loading finishes sends an empty
     * seller id with the footprint.
     */
    private var sellerId: String = ""

    /**
     * Reads the id, styles the status bar, then starts the request before building the views; the
     * request completes asynchronously, so initView still runs before the success handler touches
     * the page views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_combo_index)
        goodsId = intent.getStringExtra("goodsId")

        ImmersionBar.with(this)
            .transparentStatusBar() //透明状态栏
            .fullScreen(false) //非全屏
            .statusBarDarkFont(true) //状态栏字体是深色
            .init()
        initData()
        initView()
    }

    override fun onResume() {
        // Taken before super so the stamp is in place for every resume, including returns from the
        // order and chat screens.
        lastTime = System.currentTimeMillis().toString()
        super.onResume()
    }

    override fun onPause() {
        // Runs on every pause, not only when leaving, so one screen visit can log several
        // footprints, each with the time of its own preceding resume.
        HttpUtil.insertFootprint(goodsId, "2", sellerId, lastTime, this)
        super.onPause()
    }


    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the back key's release stops every player, before its default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            GSYVideoManager.releaseAllVideos()
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * 收藏
     */
    private fun collect(baseId: String, collectType: String) {
        // Sends the current collectIsDel as the requested state and updates the icon, flag and
        // toast only once the server accepts it.
        val collectCallback = BaseCallback(this)
        collectCallback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(responseBody: String?) {
                // The old flag decides the message: "2" becomes "1" with the filled icon and
                // "收藏成功", anything else becomes "2" with the outline icon and the cancel message.
                if (collectIsDel == "2") {
                    collectIsDel = "1"
                    findViewById<ImageView>(R.id.firstIcon).setImageResource(R.mipmap.guanzhu_have)
                    Toast.makeText(this@ShopComboIndexActivity.baseContext, "收藏成功", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    collectIsDel = "2"
                    findViewById<ImageView>(R.id.firstIcon).setImageResource(R.mipmap.guanzhu)
                    Toast.makeText(this@ShopComboIndexActivity.baseContext, "取消收藏成功", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            // On failure the flag and icon stay as they were, so a second tap resends the same
            // state.
            override fun onFailed(requestResult: RequestResult) {
                Toast.makeText(
                    this@ShopComboIndexActivity.baseContext,
                    requestResult.message,
                    Toast.LENGTH_SHORT
                ).show()
            }
        })

        val stringPostRequest = OkHttpUtils.postString()
        // The JSON is built from collectIsDel before the call, so the request carries the state
        // the flag held at tap time.
        val paraJson = Gson().toJson(InsertCollectionPara(baseId, collectType, userId, collectIsDel))
        stringPostRequest
            .url(RootUrlUtil().insertUserCollection)
            .content(paraJson)
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(collectCallback)
    }

    /**
     * Loads the package detail and, in its success handler, binds every section that depends on
     * it; the wait dialog opened here is closed at the end of that handler or in onFailed.
     */
    fun initData() {
        WaitDialog.show("加载中")
        userId = MmkvHelper.getUserId()
        val getComboDataCallback = BaseCallback(this)
        getComboDataCallback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(responseBody: String?) {
                // A TypeToken keeps the generic ComboDetail argument that Gson would otherwise
                // lose to erasure.
                val type = object : TypeToken<ResultBean<ComboDetail>>() {}.type
                val responseBean: ResultBean<ComboDetail> = Gson().fromJson(responseBody, type)
                val comboData = responseBean.data
                // Saved for the footprint call in onPause.
                sellerId = comboData.seller.sellerId
                // A status of "2" shows an error tip and closes the screen after 1000 ms, but the
                // rest of this handler still runs and fills the views during that second.
                if (comboData.sellerGoods.goodsStatus == "2") {
                    TipDialog.show("该套餐已下架", WaitDialog.TYPE.ERROR)
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        finish()
                    }, 1000)
                }
                // Called with the seller id from the response, so the question lookup can only
                // start after the detail has loaded.
                initQuestion(comboData.seller.sellerId)
                //收藏
                if (comboData.userCollection?.isDel == "2") {
                    collectIsDel = "1"
                    findViewById<ImageView>(R.id.firstIcon).setImageResource(R.mipmap.guanzhu_have)
                } else findViewById<ImageView>(R.id.firstIcon).setImageResource(R.mipmap.guanzhu)

                // Marks that the banner starts with video items, which shifts the mapping from
                // banner position to image index in the click listener.
                var isVideo = false
                val videoList: MutableList<SysMedia> = mutableListOf()
                val clickImgList: MutableList<ImageViewerHelper.ImageInfo> = mutableListOf()
                //视频链接
                comboData.headvideo?.apply {
                    if (isNotEmpty()) {
                        isVideo = true
                        comboData.videofengmianList?.apply {
                            if (isNotEmpty()) {
                                this@apply[0].let {
                                    comboData.headvideo[0].videoCover = this@apply[0].url
                                }
                            }
                        }
                        videoList.addAll(comboData.headvideo)
                    }
                }
                // Carousel images are added both to the banner list and to clickImgList, so
                // clickImgList holds images only and never the videos.
                comboData.lunboList?.apply {
                    if (isNotEmpty()) {
                        this.map {
                            clickImgList.add(ImageViewerHelper.ImageInfo(it.url))
                        }
                        videoList.addAll(this)
                    }
                }
                //判断图片轮播是否包含视频
                findViewById<Banner<SysMedia, MultipleTypesAdapter>>(R.id.comboImage).isAutoLoop(false)
                findViewById<Banner<SysMedia, MultipleTypesAdapter>>(R.id.comboImage).setAdapter(MultipleTypesAdapter(videoList))
                // Registers the banner with this activity's lifecycle so it follows the screen's
                // start and stop.
                findViewById<Banner<SysMedia, MultipleTypesAdapter>>(R.id.comboImage)
                    .addBannerLifecycleObserver(this@ShopComboIndexActivity)
                findViewById<Banner<SysMedia, MultipleTypesAdapter>>(R.id.comboImage)
                    .setIndicator(CircleIndicator(this@ShopComboIndexActivity))
                // With a video, position 0 opens nothing and position p opens image p - 1; for one
                // video and three images, tapping position 2 opens the second image. Without a
                // video the position is used as is.
                findViewById<Banner<SysMedia, MultipleTypesAdapter>>(R.id.comboImage)
                    .setOnBannerListener { data, position ->
                        if (isVideo) {
                            if (position > 0)
                                ImageViewerHelper.showImages(
                                    this@ShopComboIndexActivity,
                                    listOf(),
                                    clickImgList,
                                    position - 1,
                                    true
                                )
                        } else {
                            ImageViewerHelper.showImages(
                                this@ShopComboIndexActivity,
                                listOf(),
                                clickImgList,
                                position,
                                true
                            )
                        }

                    }

                val combo = comboData.sellerGoods
                findViewById<TextView>(R.id.comboTitleView).text = combo.goodsName
                //判断是否是登录状态 对价格做区分
                if (userId.isBlank()) {
                    findViewById<TextView>(R.id.comboPrice).text = "登录查看补贴价"
                    findViewById<TextView>(R.id.comboOriginalPrice).visibility = View.GONE
                    findViewById<TextView>(R.id.comboPrice).setOnClickListener {
                        GetIntentUtil.skipRule(
                            "4",
                            this@ShopComboIndexActivity,
                            "",
                            ""
                        )
                    }
                } else {
                    // Logged in, the active price is prefixed with "￥", and the struck-through
                    // original price shows only when goodsTotal is not null.
                    findViewById<TextView>(R.id.comboPrice).text =
                        "￥" + combo.goodsActivePrice
                    findViewById<TextView>(R.id.comboOriginalPrice).visibility =
                        if (combo.goodsTotal == null) View.GONE else View.VISIBLE
                    findViewById<TextView>(R.id.comboOriginalPrice).text =
                        "￥" + combo.goodsTotal
                }
                findViewById<TextView>(R.id.consult_content).text =
                    combo.goodsDepositGift
                findViewById<TextView>(R.id.come_content).text = combo.goodsTotalGift

                // The separator shows only when both gift texts are present; each gift box hides
                // on its own when its text is null or blank.
                findViewById<View>(R.id.separator2).visibility =
                    if (combo.goodsDepositGift.isNullOrBlank() || combo.goodsTotalGift.isNullOrBlank()) View.GONE else View.VISIBLE
                findViewById<LinearLayout>(R.id.orderGiftBox).visibility =
                    if (combo.goodsDepositGift.isNullOrBlank()) View.GONE else View.VISIBLE
                findViewById<LinearLayout>(R.id.totalGiftBox).visibility =
                    if (combo.goodsTotalGift.isNullOrBlank()) View.GONE else View.VISIBLE

                // Inside apply, this is the coupon list, so the count text and the adapter both
                // use the full list, laid out horizontally one row high.
                comboData.sysCouponList.apply {
                    if (isNullOrEmpty()) {
                        findViewById<TextView>(R.id.couponNum).text =
                            "暂无优惠券"
                    } else {
                        findViewById<TextView>(R.id.couponNum).text =
                            "共${this.size}张可领"
                        findViewById<RecyclerView>(R.id.couponList).layoutManager =
                            GridLayoutManager(baseContext, 1, GridLayoutManager.HORIZONTAL, false)
                        findViewById<RecyclerView>(R.id.couponList).adapter =
                            ShopHomeCouponAdapter(this, comboData.seller.sellerId)
                    }
                }

                //评价
                comboData.userEvaluateList.apply {
                    if (isNullOrEmpty()) {
                        findViewById<LinearLayout>(R.id.userEvaluate).visibility = View.GONE
                        findViewById<View>(R.id.sperator4).visibility = View.GONE
                    } else {
                        findViewById<RecyclerView>(R.id.userEvaluateList).layoutManager =
                            GridLayoutManager(baseContext, 1, GridLayoutManager.VERTICAL, false)
                        findViewById<RecyclerView>(R.id.userEvaluateList).adapter =
                            ShopHomeEvaluateAdapter(arrayListOf<ShopHomeEvaluate>(this[0]), 1)
                        findViewById<TextView>(R.id.userEvaluateNumText).text = "（${this.size}）"
                    }
                }

                //商家信息
                val shop = comboData.seller
                findViewById<SimpleDraweeView>(R.id.shopImage)
                    .setImageURI(shop.logoUrl)
                findViewById<TextView>(R.id.shopName).text = shop.sellerName
                // The badge is shown only for status "2"; other values leave the layout's default
                // visibility untouched.
                shop.examStatus.apply {
                    if (!isNullOrBlank() && this == "2")
                        findViewById<ImageView>(R.id.shopWuyou).visibility = View.VISIBLE
                }
                // The seller is handed to LocationResponse, which receives the location result
                // obtained through the fragment manager.
                var locationUtil = MapLocationUtil()
                locationUtil.setResponse(LocationResponse(this@ShopComboIndexActivity, shop))
                locationUtil.getLocation(this@ShopComboIndexActivity, supportFragmentManager)
                // For 3 packages, 12 reviews, 40 follows and a 4.8 star rating the line reads "3套餐
                // 12条 40关注 4.8分"; a null rating ends it with "暂无评分".
                val infoText =
                    shop.goodsCount.toString() + "套餐 " + shop.sellerCount + "条 "+shop.collectionCount +"关注 "
                findViewById<TextView>(R.id.shopCountInfo).text =
                    if (shop.sellerEvaluateStar == null) {
                        infoText + "暂无评分"
                    } else infoText + shop.sellerEvaluateStar + "分"

                findViewById<LinearLayout>(R.id.shopBox).setOnClickListener(
                    WayToShopOnClickListener(
                        baseContext,
                        shop.sellerId
                    )
                )
                //咨询说明
                shop.consultingStar.apply {
                    if (!isNullOrBlank()) {
                        findViewById<RelativeLayout>(R.id.consultBox).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.consultContent).text =
                            shop.consultingStar
                    }
                }
                //套餐详情
                combo.goodsDetailText.apply {
                    if (!isNullOrBlank()) {
                        val detailTv = TextView(this@ShopComboIndexActivity.baseContext)
                        val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        val detailTvTopDp = DpOrSp2PxUtil.dp2pxConvertInt(
                            this@ShopComboIndexActivity.baseContext, 8f
                        )
                        val detailTvButtomDp = DpOrSp2PxUtil.dp2pxConvertInt(
                            this@ShopComboIndexActivity.baseContext, 8f
                        )
                        params.setMargins(0, detailTvTopDp, 0, detailTvButtomDp)
                        detailTv.text = combo.goodsDetailText
                        detailTv.textSize = 15f
                        detailTv.layoutParams = params
                        detailTv.setLineSpacing(8f, 1.0f)
                        detailTv.setTextColor(
                            ContextCompat.getColor(
                                App.instance(),
                                R.color.font_color
                            )
                        )
                        comboDetailContext!!.addView(detailTv)
                    }
                }
                // The image-and-text list is turned into HTML and rendered by RichText, scaled to
                // fit, into a second view appended after the text.
                if (!comboData.imgTextList.isNullOrEmpty()) {
                    val detail = StringUtil.toHtml(null, comboData.imgTextList)
                    val detailTvImage = TextView(this@ShopComboIndexActivity)
                    RichText.from(detail)
                        .scaleType(ImageHolder.ScaleType.fit_xy)
                        .into(detailTvImage)
                    comboDetailContext!!.addView(detailTvImage)

                }

                // The works adapter is only set when the list is non-null; otherwise the third
                // page stays empty.
                comboData.sellerOpusList?.run {
                    workRc!!.adapter =
                        ShopComboIndexWorkRcAdapter(comboData.sellerOpusList)
                }
                //判断是否有承诺标签的
                val sellerPromiseLabelAuthernticationListData =
                    comboData.sellerPromiseLabelAuthernticationList
                // Promise labels show as one horizontal row, and the row is hidden when the list
                // is null or empty.
                if (sellerPromiseLabelAuthernticationListData.isNullOrEmpty()) {
                    findViewById<RecyclerView>(R.id.icon).visibility = View.GONE

                } else {
                    findViewById<RecyclerView>(R.id.icon).layoutManager =
                        GridLayoutManager(baseContext, 1, GridLayoutManager.HORIZONTAL, false)
                    findViewById<RecyclerView>(R.id.icon).adapter =
                        PromiseLabelRcAdapter(sellerPromiseLabelAuthernticationListData)
                }
                //无忧标签
                comboData.sysWorryFreeLabel.apply {
                    if (this.isNullOrEmpty()) {
                        findViewById<LinearLayout>(R.id.worryList).visibility = View.GONE
                    } else {
                        when (this.size) {
                            1 -> {
                                val labelData = this[0]
                                findViewById<SimpleDraweeView>(R.id.worry1_img).setImageURI("res://mipmap/2131624047")
                                findViewById<TextView>(R.id.worry1_text).text = labelData.labelName
                                findViewById<LinearLayout>(R.id.worry2).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.worry3).visibility = View.GONE
                            }
                            2 -> {
                                val labelData1 = this[0]
                                val labelData2 = this[1]
                                findViewById<SimpleDraweeView>(R.id.worry1_img).setImageURI("res://mipmap/2131624047")
                                findViewById<TextView>(R.id.worry1_text).text = labelData1.labelName
                                findViewById<SimpleDraweeView>(R.id.worry2_image).setImageURI("res://mipmap/2131624047")
                                findViewById<TextView>(R.id.worry2_text).text = labelData2.labelName
                                findViewById<LinearLayout>(R.id.worry3).visibility = View.GONE
                            }
                            else -> {
                                val labelData1 = this[0]
                                val labelData2 = this[1]
                                val labelData3 = this[2]
                                findViewById<SimpleDraweeView>(R.id.worry1_img).setImageURI("res://mipmap/2131624047")
                                findViewById<TextView>(R.id.worry1_text).text = labelData1.labelName
                                findViewById<SimpleDraweeView>(R.id.worry2_image).setImageURI("res://mipmap/2131624047")
                                findViewById<TextView>(R.id.worry2_text).text = labelData2.labelName
                                findViewById<SimpleDraweeView>(R.id.worry3_image).setImageURI("res://mipmap/2131624047")
                                findViewById<TextView>(R.id.worry3_text).text = labelData3.labelName
                            }
                        }
                    }
                }

                //套餐参数
                comboData.sellerGoods.sellerGoodsServiceFlag?.sgsServiceParameter?.run {
                    val sgsServiceParameters: MutableList<HashMap<String, Map<String, Any>>> =
                        mutableListOf()
                    val mapType = object : TypeToken<Map<String, Map<String, Any>>>() {}.type
                    val sgsserviceParameter: Map<String, Map<String, Any>> =
                        Gson().fromJson(StringUtil.filterParameter(this), mapType)
                    sgsserviceParameter.map { entry ->
                        val sgsServiceParameterData = HashMap<String, Map<String, Any>>()
                        sgsServiceParameterData[entry.key] = entry.value
                        sgsServiceParameters.add(sgsServiceParameterData)
                    }
                    comboParameter!!.adapter = ComboParameterRcAdapter(sgsServiceParameters as ArrayList<Map<String, Map<String, String>>>)
                }

                //推荐套餐
                val recommendCombos = comboData.sellerGoodsList
                if (recommendCombos.isNullOrEmpty()) {
                    findViewById<LinearLayout>(R.id.shopRecommendBar).visibility = View.GONE
                } else {
                    val combos: MutableList<ShopHomeCombo> = mutableListOf()
                    if ((recommendCombos?.size ?: 0) > 4) {
                        recommendCombos?.subList(0, 4).apply {
                            recommendCombos?.let {
                                combos.addAll(
                                    it.subList(
                                        0,
                                        4
                                    )
                                )
                            }
                        }
                    } else combos.addAll(recommendCombos)
                    findViewById<RecyclerView>(R.id.recommendCombo).adapter =
                        ShopRecommendComboRcAdapter(combos)
                }

                // For seller class "9" the review list is opened with an empty goods id instead of
                // this package's id.
                val goodsId =
                    if (comboData.seller.classId == "9") "" else comboData.sellerGoods.goodsId
                //全部评价
                findViewById<LinearLayout>(R.id.allCommentBox).setOnClickListener(
                    WayToCommentListOnClickListener(
                        this@ShopComboIndexActivity.baseContext,
                        goodsId,
                        comboData.seller.sellerId
                    )
                )
                //立即咨询
                val consult = WayToChatOnClickListener(
                    this@ShopComboIndexActivity,
                    "3",
                    shop.sellerId
                )
                findViewById<LinearLayout>(R.id.comboConsult).setOnClickListener(consult)
                //点击消息，直接进入聊天
                findViewById<LinearLayout>(R.id.message).setOnClickListener(consult)
                //立即订购
                findViewById<TextView>(R.id.btnBuy1).setOnClickListener {
                    startActivity(
                        Intent(
                            this@ShopComboIndexActivity.baseContext,
                            ShopSubmitOrderActivity::class.java
                        ).putExtra("good", comboData as Parcelable?)
                    )
                }
                findViewById<TextView>(R.id.btnBuy2).setOnClickListener {
                    startActivity(
                        Intent(
                            this@ShopComboIndexActivity.baseContext,
                            ShopSubmitOrderActivity::class.java
                        ).putExtra("good", comboData as Parcelable?)
                    )
                }
                findViewById<LinearLayout>(R.id.buyButton).setOnClickListener {
                    startActivity(
                        Intent(
                            this@ShopComboIndexActivity.baseContext,
                            ShopSubmitOrderActivity::class.java
                        ).putExtra("good", comboData as Parcelable?)
                    )
                }
                // The appointment dialog is built fresh on each tap with the seller id.
                findViewById<Button>(R.id.btnAppointment).setOnClickListener {
                    val appointmentDialog = AppointmentDialog(
                        this@ShopComboIndexActivity,
                        comboData.seller.sellerId
                    )
                    appointmentDialog.show()
                }
                // The user id is read from MmkvHelper again when this listener is built, not taken
                // from the userId field.
                findViewById<LinearLayout>(R.id.phone).setOnClickListener(
                    PhoneClickListener(
                        this@ShopComboIndexActivity.baseContext,
                        shop.sellerId,MmkvHelper.getUserId()
                    )
                )
                findViewById<LinearLayout>(R.id.worryList).setOnClickListener {
                    val intent = Intent(
                        this@ShopComboIndexActivity,
                        ShopWuyouActivity::class.java
                    )
                    intent.putExtra("sellerId", shop.sellerId)
                    startActivity(intent)
                }
                //分享
                val shareUrl = String.format(RootUrlUtil().h5ComboShare, combo.goodsId)
                shareItem = ShareItem(
                    combo.goodsName!!,
                    "套餐价格：￥" + combo.goodsActivePrice,
                    comboData.lunboList?.firstOrNull()?.url ?: "",
                    shareUrl
                )
                // Closed only after every section above has been bound.
                WaitDialog.dismiss()
            }

            // Closes the wait dialog and shows the server message; the sections keep their layout
            // defaults.
            override fun onFailed(requestResult: RequestResult) {
                WaitDialog.dismiss()
                Toast.makeText(
                    this@ShopComboIndexActivity.baseContext,
                    requestResult.message,
                    Toast.LENGTH_SHORT
                ).show()
            }
        })

        val stringPostRequest = OkHttpUtils.postString()
        // The goods id is asserted non-null here, so starting the screen without the "goodsId"
        // extra fails at this point.
        val paraJson = Gson().toJson(GoodDetailPara(goodsId!!, userId))

        stringPostRequest
            .url(RootUrlUtil().comboDetailUrl)
            .content(paraJson)
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(getComboDataCallback)
    }

    /**
     * Requests the seller's question list on the UI thread and passes the result to
     * QuestionResponse along with the seller id.
     */
    private fun initQuestion(sellerId: String) {
        runOnUiThread {
            val callback = BaseCallback(this)
            callback.setResponse(QuestionResponse(this, sellerId))
            val stringPostRequest = OkHttpUtils.postString()
            stringPostRequest
                .url(RootUrlUtil().selectList)
                .content(Gson().toJson(SellerId(sellerId)))
                .mediaType(CommonParaUtil.mediaType)
                .addHeader("token", MmkvHelper.getToken())
                .build()
                .execute(callback)
        }
    }

    /**
     * Sets static icons, fonts and initial selections, builds the three pager pages and attaches
     * the scroll and click listeners.
     */
    fun initView() {
        // The return percentage comes from stored common parameters; if they are absent the text
        // reads "null".
        findViewById<TextView>(R.id.returnMoney).text =
            "支付立返" + MmkvHelper.getCommonParam()?.userProportion + "%"
        // Rounded down to a whole pixel; used for every scroll target and scroll threshold.
        titleHeight = DpOrSp2PxUtil.dp2px(this, 80f).toInt()
        findViewById<ImageView>(R.id.firstIcon).setImageResource(R.mipmap.guanzhu)
        findViewById<ImageView>(R.id.secondIcon).setImageResource(R.mipmap.fenxiang)
        BitmapUtil.setBitmap(
            findViewById<ImageView>(R.id.thirdIcon),
            R.mipmap.shop_xiaoxi
        )
        BitmapUtil.setBitmap(
            findViewById<ImageView>(R.id.btnMessage),
            R.mipmap.tixing
        )
        // The initial selection matches pager page 0 in both detail sub-tab rows and on the top
        // tab bar.
        findViewById<TextView>(R.id.comboDetailBt).isSelected = true
        findViewById<TextView>(R.id.comboBt).isSelected = true
        findViewById<TextView>(R.id.comboDetailBt1).isSelected = true
        findViewById<BGABadgeTextView>(R.id.rightsBt)
            .showDrawableBadge(BitmapFactory.decodeResource(resources, R.mipmap.rights_icon))
        // Strikes through the original price while keeping anti-aliasing on.
        findViewById<TextView>(R.id.comboOriginalPrice).paintFlags =
            Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        findViewById<RecyclerView>(R.id.recommendCombo).layoutManager =
            GridLayoutManager(this@ShopComboIndexActivity, 2, GridLayoutManager.VERTICAL, false)

        // Pages are inflated without a parent; the second and third use the same layout, so each
        // list is looked up by the same id inside its own page view.
        val view1 = LayoutInflater.from(this@ShopComboIndexActivity)
            .inflate(R.layout.combo_detail_viewpager, null)
        val view2 = LayoutInflater.from(this@ShopComboIndexActivity)
            .inflate(R.layout.shop_combo_rc_list, null)
        val view3 = LayoutInflater.from(this@ShopComboIndexActivity)
            .inflate(R.layout.shop_combo_rc_list, null)
        comboDetailContext = view1?.findViewById(R.id.comboDetailContext)
        comboParameter = view2?.findViewById(R.id.rcDataList)
        comboParameter!!.layoutManager =
            GridLayoutManager(this@ShopComboIndexActivity, 1, GridLayoutManager.VERTICAL, false)
        workRc = view3?.findViewById(R.id.rcDataList)
        workRc!!.layoutManager =
            GridLayoutManager(this@ShopComboIndexActivity, 1, GridLayoutManager.VERTICAL, false)
        val viewList = ArrayList<View?>()
        viewList.add(view1)
        viewList.add(view2)
        viewList.add(view3)
        //创建适配器
        findViewById<CustomViewpager>(R.id.viewPager).adapter = MyPagerAdapter(viewList)

        findViewById<CustomViewpager>(R.id.viewPager).currentItem = 0
        // Each page view is registered with its index, and onPageSelected later calls resetHeight
        // with that same index.
        findViewById<CustomViewpager>(R.id.viewPager).setObjectForPosition(view1, 0)
        findViewById<CustomViewpager>(R.id.viewPager).setObjectForPosition(view2, 1)
        findViewById<CustomViewpager>(R.id.viewPager).setObjectForPosition(view3, 2)
        findViewById<CustomViewpager>(R.id.viewPager).addOnPageChangeListener(
            MyOnPageChangeListener()
        )
        findViewById<ObservableScrollView>(R.id.nestedScrollView).setOnScrollChangeListener(
            MyScrollChangeListener()
        )
        // The question buttons swap only when showQuestion is true: the side button while
        // scrolling, the full button once scrolling stops.
        findViewById<ObservableScrollView>(R.id.nestedScrollView).setOnScrollStatusListener(object :
            ObservableScrollView.OnScrollStatusListener {
            override fun onScrolling() {
                if (showQuestion) {
                    findViewById<ImageView>(R.id.btnQuestionSide).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.btnQuestion).visibility = View.GONE

                }

            }

            override fun onScrollStop() {
                if (showQuestion) {
                    findViewById<ImageView>(R.id.btnQuestionSide).visibility = View.GONE
                    findViewById<ImageView>(R.id.btnQuestion).visibility = View.VISIBLE
                }
            }
        })
        findViewById<ImageView>(R.id.firstIcon).setOnClickListener(this)
        findViewById<TextView>(R.id.comboBt).setOnClickListener(this)
        findViewById<TextView>(R.id.evaluateBt).setOnClickListener(this)
        findViewById<TextView>(R.id.detailBt).setOnClickListener(this)
        findViewById<BGABadgeTextView>(R.id.rightsBt).setOnClickListener(this)
        findViewById<TextView>(R.id.comboDetailBt).setOnClickListener(this)
        findViewById<TextView>(R.id.serviceBt).setOnClickListener(this)
        findViewById<TextView>(R.id.workBt).setOnClickListener(this)
        findViewById<TextView>(R.id.comboDetailBt1).setOnClickListener(this)
        findViewById<TextView>(R.id.serviceBt1).setOnClickListener(this)
        findViewById<TextView>(R.id.workBt1).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.top_img_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.secondIcon).setOnClickListener(this)
        findViewById<ImageView>(R.id.thirdIcon).setOnClickListener(this)
        findViewById<ImageView>(R.id.btnShare).setOnClickListener(this)
        findViewById<ImageView>(R.id.thirdIcon).setOnClickListener(this)
        findViewById<ImageView>(R.id.btnMessage).setOnClickListener(this)
        findViewById<ImageView>(R.id.consultClose).setOnClickListener(this)
        findViewById<ImageView>(R.id.iconBox).setOnClickListener(this)
    }

    /**
     * 最上方栏状态切换
     */
    fun changeIndexType(type: Int) {
        findViewById<TextView>(R.id.comboBt).setSelected(false)
        findViewById<TextView>(R.id.evaluateBt).setSelected(false)
        findViewById<TextView>(R.id.detailBt).setSelected(false)
        findViewById<BGABadgeTextView>(R.id.rightsBt).setSelected(false)
        findViewById<View>(R.id.indicator1).visibility = View.GONE
        findViewById<View>(R.id.indicator2).visibility = View.GONE
        findViewById<View>(R.id.indicator3).visibility = View.GONE
        findViewById<View>(R.id.indicator4).visibility = View.GONE
        if (type == 0) {
            findViewById<TextView>(R.id.comboBt).setSelected(true)
            findViewById<View>(R.id.indicator1).visibility = View.VISIBLE
        } else if (type == 1) {
            findViewById<TextView>(R.id.evaluateBt).setSelected(true)
            findViewById<View>(R.id.indicator2).visibility = View.VISIBLE
        } else if (type == 2) {
            findViewById<TextView>(R.id.detailBt).setSelected(true)
            findViewById<View>(R.id.indicator3).visibility = View.VISIBLE
        } else if (type == 3) {
            findViewById<BGABadgeTextView>(R.id.rightsBt).hiddenBadge()
            findViewById<BGABadgeTextView>(R.id.rightsBt).setSelected(true)
            findViewById<View>(R.id.indicator4).visibility = View.VISIBLE
        }
    }

    /**
     * 详情里头的标题按钮切换
     */
    fun changeDetailTypeStatus(type: Int) {
        when (type) {
            0 -> {
                findViewById<TextView>(R.id.comboDetailBt).isSelected = true
                findViewById<TextView>(R.id.serviceBt).isSelected = false
                findViewById<TextView>(R.id.workBt).isSelected = false

                findViewById<TextView>(R.id.comboDetailBt1).isSelected = true
                findViewById<TextView>(R.id.serviceBt1).isSelected = false
                findViewById<TextView>(R.id.workBt1).isSelected = false

                // Setting the page here also fires onPageSelected, which calls back into this
                // method with the same index and then resets the pager height.
                findViewById<CustomViewpager>(R.id.viewPager).currentItem = 0
            }
            1 -> {
                findViewById<TextView>(R.id.comboDetailBt).isSelected = false
                findViewById<TextView>(R.id.serviceBt).isSelected = true
                findViewById<TextView>(R.id.workBt).isSelected = false

                findViewById<TextView>(R.id.comboDetailBt1).isSelected = false
                findViewById<TextView>(R.id.serviceBt1).isSelected = true
                findViewById<TextView>(R.id.workBt1).isSelected = false
                findViewById<CustomViewpager>(R.id.viewPager).currentItem = 1
            }
            2 -> {
                findViewById<TextView>(R.id.comboDetailBt).isSelected = false
                findViewById<TextView>(R.id.serviceBt).isSelected = false
                findViewById<TextView>(R.id.workBt).isSelected = true

                findViewById<TextView>(R.id.comboDetailBt1).isSelected = false
                findViewById<TextView>(R.id.serviceBt1).isSelected = false
                findViewById<TextView>(R.id.workBt1).isSelected = true
                findViewById<CustomViewpager>(R.id.viewPager).currentItem = 2
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.firstIcon -> {
                // Toggles the collection for this goods id with collect type "2".
                collect(goodsId!!, "2")
            }
            R.id.secondIcon, R.id.btnShare -> {
                ShareDialog(this, shareItem).show()
            }
            R.id.thirdIcon, R.id.btnMessage -> {
                startActivity(Intent(this@ShopComboIndexActivity, MessageHomeActivity::class.java))
            }
            // Video playback is released before finishing, the same as on the back key.
            R.id.img_back, R.id.top_img_back -> {
                GSYVideoManager.releaseAllVideos()
                finish()
            }
            R.id.comboBt -> {
                //基本信息
                changeIndexType(0)
                findViewById<ObservableScrollView>(R.id.nestedScrollView).scrollTo(0, 0)


            }
            R.id.evaluateBt -> {
                //评论
                changeIndexType(1)
                // Scrolls so the review section sits just below the top bar, at its top minus
                // titleHeight.
                findViewById<ObservableScrollView>(R.id.nestedScrollView).scrollTo(
                    0,
                    findViewById<LinearLayout>(R.id.userEvaluate).top - this.titleHeight
                )
            }
            R.id.detailBt -> {
                //套餐详情

                changeIndexType(2)
                // The extra pixel puts scrollY strictly above the detail threshold used in
                // onScrollChange; with top 2000 and titleHeight 240 it scrolls to 1761, which
                // exceeds 1759.
                findViewById<ObservableScrollView>(R.id.nestedScrollView).scrollTo(
                    0,
                    findViewById<RelativeLayout>(R.id.comboDetailTitle).top - this.titleHeight + 1
                )
            }
            R.id.rightsBt -> {
                //权益信息
                changeIndexType(3)
                findViewById<ObservableScrollView>(R.id.nestedScrollView).scrollTo(
                    0,
                    findViewById<LinearLayout>(R.id.rightsBox).top - this.titleHeight
                )

            }
            R.id.comboDetailBt -> {
                //套餐详情
                changeDetailTypeStatus(0)
            }
            R.id.serviceBt -> {
                //服务项目
                changeDetailTypeStatus(1)
            }
            R.id.workBt -> {
                //案例作品
                changeDetailTypeStatus(2)
            }
            R.id.comboDetailBt1 -> {
                //套餐详情
                changeDetailTypeStatus(0)
            }
            R.id.serviceBt1 -> {
                //服务项目
                changeDetailTypeStatus(1)
            }
            R.id.workBt1 -> {
                //案例作品
                changeDetailTypeStatus(2)
            }
            R.id.consultClose -> {
                //点击咨询说明条关闭
                findViewById<RelativeLayout>(R.id.consultBox).visibility = View.GONE
            }
            R.id.iconBox -> {
                //点击图标
                CustomDialog.build()
                    .setCustomView(ComboCustomView())
                    .setMaskColor(ContextCompat.getColor(App.instance(), R.color.custom_dialog_bg_color))
                    .setAlign(CustomDialog.ALIGN.BOTTOM)
                    .show(this)
            }
        }
    }

    /**
     * Lets a swipe on the pager drive the same sub-tab state as a tap, then resizes the pager to
     * the selected page.
     */
    inner class MyOnPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            changeDetailTypeStatus(position)
            findViewById<CustomViewpager>(R.id.viewPager).resetHeight(position)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    /**
     * Derives top-bar visibility, fades and the active tab from scrollY; the checks run in order,
     * so when several thresholds pass in one call the last one wins.
     */
    inner class MyScrollChangeListener : NestedScrollView.OnScrollChangeListener {
        override fun onScrollChange(
            v: NestedScrollView?,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) {

            // 滑动距离按dp换算成px，适配不同屏幕密度
            val maxHeight = DpOrSp2PxUtil.dp2pxConvertInt(
                this@ShopComboIndexActivity.baseContext,
                180f
            )
            // Shows the top bar past 10px; a scrollY of exactly 10 matches neither this check nor
            // the hiding one below, so visibility stays as it was.
            if (scrollY > 10) findViewById<RelativeLayout>(R.id.topTitleBox).visibility = View.VISIBLE
            //当前隐藏透明度为0 到滑动距离为最大高度时 显示透明度为1
            if (scrollY >= 0 && scrollY < maxHeight) {
                changeIndexType(0)
                findViewById<RelativeLayout>(R.id.topTitleBox).alpha =
                    scrollY / maxHeight.toFloat()
                findViewById<View>(R.id.titleBox).alpha = 1 - (scrollY / maxHeight.toFloat())
                findViewById<LinearLayout>(R.id.topDetailTypeBox).visibility = View.GONE
            } else if (scrollY > maxHeight) {
                findViewById<RelativeLayout>(R.id.topTitleBox).alpha = 1f

            }
            // Section tops are read live on every scroll event, so the thresholds follow layout
            // changes such as the detail text being added.
            if (scrollY > findViewById<LinearLayout>(R.id.userEvaluate).top - this@ShopComboIndexActivity.titleHeight) {
                //判断是否到达评价区域
                changeIndexType(1)
                findViewById<LinearLayout>(R.id.topDetailTypeBox).visibility = View.GONE
            }
            if (scrollY > findViewById<RelativeLayout>(R.id.comboDetailTitle).top - this@ShopComboIndexActivity.titleHeight - 1) {
                //判断是否到达详情区域
                changeIndexType(2)
            }
            // Past the detail bar, the pinned sub-tab row is shown; a later rights check can hide
            // it again within the same call.
            if (scrollY > findViewById<LinearLayout>(R.id.detailBar).top - this@ShopComboIndexActivity.titleHeight
            ) {
                //判断是否到达详情详细信息区域 展示细分的标题
                findViewById<LinearLayout>(R.id.topDetailTypeBox).visibility = View.VISIBLE
            }
            // The rights threshold also subtracts the pinned row's height, so the tab switches
            // before the pinned row covers the rights box.
            if (scrollY > findViewById<LinearLayout>(R.id.rightsBox).top - this@ShopComboIndexActivity.titleHeight
                - findViewById<LinearLayout>(R.id.topDetailTypeBox).height
            ) {
                //判断是否到达权益区域，突出显示
                changeIndexType(3)
                findViewById<LinearLayout>(R.id.topDetailTypeBox).visibility = View.GONE
            }
            // At or near the top the bar is hidden outright rather than only faded.
            if (scrollY < 10) findViewById<RelativeLayout>(R.id.topTitleBox).visibility = View.GONE
        }
    }
}
