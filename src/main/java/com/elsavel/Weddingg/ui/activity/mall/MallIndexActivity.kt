/*
 * Shows the detail page of one mall goods item. It posts the goods id from the intent to the
 * detail endpoint, and on success fills the shared lists for banner media, viewer images, specs as
 * Sku objects and reviews, then initView binds them to the layout. initView also builds two
 * bottom-docked dialogs once: one lists coupons and one picks a spec and quantity. onClick sets
 * buyType before showing the spec dialog, so its confirm button either posts a cart insert or
 * opens the order confirmation screen. collectIsDel, selectSku and goodNum are state shared
 * between the response handler, the dialogs and their listeners, while a scroll listener fades the
 * title bars over the first 70dp of scrolling.
 */
package com.elsavel.Weddingg.ui.activity.mall

import android.app.Dialog
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.ShareItem
import com.elsavel.Weddingg.bean.ShopHomeCoupon
import com.elsavel.Weddingg.bean.ShopHomeEvaluate
import com.elsavel.Weddingg.bean.combo.ShopHomeCombo
import com.elsavel.Weddingg.bean.goods.Cart
import com.elsavel.Weddingg.bean.goods.GoodsDetail
import com.elsavel.Weddingg.bean.goods.GoodsSpecs
import com.elsavel.Weddingg.bean.jsonPara.AddCartPara
import com.elsavel.Weddingg.bean.jsonPara.GoodDetailPara
import com.elsavel.Weddingg.bean.jsonPara.InsertCollectionPara
import com.elsavel.Weddingg.bean.mine.CartOrder
import com.elsavel.Weddingg.bean.shop.SysMedia
import com.elsavel.Weddingg.ui.activity.message.MessageHomeActivity
import com.elsavel.Weddingg.ui.activity.mine.MineCartActivity
import com.elsavel.Weddingg.ui.activity.mine.MineConfirmOrderActivity
import com.elsavel.Weddingg.ui.adapter.MallCouponRcAdapter
import com.elsavel.Weddingg.ui.adapter.ShopHomeEvaluateAdapter
import com.elsavel.Weddingg.ui.adapter.banner.MultipleTypesAdapter
import com.elsavel.Weddingg.ui.utils.BitmapUtil
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.HttpUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.elsavel.Weddingg.ui.utils.UtilsBigDecimal
import com.elsavel.Weddingg.ui.widget.BoardDialog
import com.elsavel.Weddingg.ui.widget.ShareDialog
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToChatOnClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToCommentListOnClickListener
import com.elsavel.Weddingg.utils.DpOrSp2PxUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.draggable.library.extension.ImageViewerHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.wuhenzhizao.sku.bean.Sku
import com.wuhenzhizao.sku.bean.SkuAttribute
import com.wuhenzhizao.sku.view.OnSkuListener
import com.wuhenzhizao.sku.view.SkuSelectScrollView
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.zhy.http.okhttp.OkHttpUtils
import com.zzhoujay.richtext.ImageHolder
import com.zzhoujay.richtext.RichText

import java.math.BigDecimal

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MallIndexActivity : SwipeBackActivity(), View.OnClickListener {
    /**
     * Read from the "goodsId" intent extra in onCreate. initData and onClick both dereference it
     * with !!, so the activity needs that extra to be set.
     */
    private var goodsId: String? = ""
    /**
     * Stays empty until the detail response arrives. It is then used by the coupon adapter and by
     * the Cart built for a direct purchase, so both dialogs must be built after the response.
     */
    private var sellerId = ""
    /**
     * Holds videos first, then carousel images. The banner click handler depends on this order to
     * map a position to an index in suImages.
     */
    private val bannerImageList = mutableListOf<SysMedia>()
    /**
     * Holds only the carousel images, so image i here sits at banner position (video count + i).
     */
    private val suImages = arrayListOf<ImageViewerHelper.ImageInfo>()
    /**
     * Keeps at most one review from the response.
     */
    private val shopHomeEvaluateList = arrayListOf<ShopHomeEvaluate>()
    private val mallgoodList = mutableListOf<ShopHomeCombo>()
    /**
     * One Sku per spec, in spec order. Index 0 is the default selection in initView and getDialog,
     * and each Sku id equals the spec's sgsId, which lets the dialog code find a spec again by id.
     */
    private val skuList = arrayListOf<Sku>()
    /**
     * Built in initView and null before the response arrives; it is passed as is to ShareDialog.
     */
    private var shareItem: ShareItem? = null
    /**
     * The goods object from the response. The direct-buy path looks up the selected spec in it and
     * wraps it in a Cart.
     */
    private var overSellerGoods: ShopHomeCombo? = null
    /**
     * Set by onClick just before the spec dialog opens. The selectSpe row leaves it unchanged, so
     * that row reuses the last mode, which starts at 0.
     */
    private var buyType = 0 // 0 购物车 1 购买


    /**
     * goodsId must be read before initData because initData builds the request from it. The status
     * bar is made transparent with dark icons so the banner shows behind it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mall_index)

        goodsId = intent.getStringExtra("goodsId")

        val mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.transparentStatusBar()
        mImmersionBar.fullScreen(false)
        mImmersionBar.statusBarDarkFont(true)
        mImmersionBar.init()
        initData()
    }

    /**
     * Releasing the back key stops every playing video.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            GSYVideoManager.releaseAllVideos()
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Built once in initView from the response. It is null until then, so onClick's ?.show() does
     * nothing before the detail loads.
     */
    private var speDialog: Dialog? = null
    /**
     * Copied from MmkvHelper in initData. When it is blank, every price on the page and in the
     * spec dialog is replaced by a login prompt.
     */
    private var userId = ""

    /**
     * Builds the coupon label from scoCut, and from scoFull when it is present, both formatted by
     * StringUtil.dealDecimalNoPoint. For example, scoFull 100 with scoCut 10 gives a
     * threshold-and-cut text, while a null scoFull gives a no-threshold text naming only the cut.
     */
    private fun getCouponFullText(coupon: ShopHomeCoupon): String {
        return if (coupon.scoFull == null) {
            "无门槛，减" + StringUtil.dealDecimalNoPoint(coupon.scoCut) + "元"
        } else {
            "满" + StringUtil.dealDecimalNoPoint(coupon.scoFull) + "减" + StringUtil.dealDecimalNoPoint(coupon.scoCut) + "元"
        }
    }

    /**
     * "1" means collected and "2" means not collected, judging by the icons collect sets for each
     * value. The current value is sent with the request and flips only after a successful
     * response.
     */
    private var collectIsDel: String = "2"
    /**
     * Posts the collection request with the state from before the toggle. On success it flips
     * collectIsDel and swaps both collect icons, one in the top bar and one in the floating title;
     * on failure the state stays put and the server message is toasted. A second tap made before
     * the first response returns sends the same collectIsDel value again.
     */
    private fun collect(baseId: String, collectType: String) {

        var callback = BaseCallback(this)
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                if (collectIsDel == "2") {
                    collectIsDel = "1"
                    findViewById<ImageView>(R.id.firstIcon).setImageResource(R.mipmap.guanzhu_have)
                    findViewById<ImageView>(R.id.btnCollect).setImageResource(R.mipmap.guanzhu_black_have)
                    Toast.makeText(baseContext, "收藏成功", Toast.LENGTH_SHORT).show()
                } else {
                    collectIsDel = "2"
                    findViewById<ImageView>(R.id.firstIcon).setImageResource(R.mipmap.guanzhu)
                    findViewById<ImageView>(R.id.btnCollect).setImageResource(R.mipmap.guanzhu1)
                    Toast.makeText(baseContext, "取消收藏成功", Toast.LENGTH_SHORT).show()
                }

            }

            override fun onFailed(requestResult: RequestResult) {
                Toast.makeText(baseContext, requestResult.message, Toast.LENGTH_SHORT).show()
            }

        })

        // The parameters are captured when the tap happens, so the toggle below depends on the
        // response, not on this request object.
        var para = InsertCollectionPara(baseId, collectType, userId, collectIsDel)
        OkHttpUtils.postString().url(RootUrlUtil().insertUserCollection)
            .content(Gson().toJson(para))
            .mediaType(CommonParaUtil.mediaType).addHeader("token", MmkvHelper.token).build().execute(callback)

    }

    /**
     * Set to skuList[0] in initView, replaced by the spec selector, and cleared to null when a
     * spec is unselected. The confirm button refuses to proceed while it is null.
     */
    var selectSku: Sku? = null
    /**
     * Posts goodsId and userId, with the token header, to the detail endpoint. On success it
     * parses a ResultBean<GoodsDetail>, fills the shared lists, wires the comment and cart entries
     * and finally calls initView. A failed request is ignored, leaving the page unbound.
     */
    fun initData() {
        userId = MmkvHelper.userId
        val callback = BaseCallback(this)
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {

                // The anonymous TypeToken keeps the generic argument at run time, so Gson can
                // build GoodsDetail inside ResultBean instead of a plain map.
                var type = object : TypeToken<ResultBean<GoodsDetail>>() {
                }.type
                var html = Gson().fromJson<ResultBean<GoodsDetail>>(response, type).data

                // A missing goods object shows a tip, finishes the activity after 1000 ms, and
                // returns before any binding. For goodsStatus "2" the tip and delayed finish also
                // happen, but binding continues, so the page is filled during the second before it
                // closes.
                if (html.sellerGoods == null) {
                    TipDialog.show("当前婚品不存在")
                    Handler(Looper.getMainLooper()).postDelayed({
                        finish()
                    }, 1000)
                    return
                } else {
                    if (html.sellerGoods.goodsStatus == "2") {
                        TipDialog.show("该婚品已下架", WaitDialog.TYPE.ERROR)
                        Handler(Looper.getMainLooper()).postDelayed({
                            finish()
                        }, 1000)
                    }
                }

                sellerId = html.seller.sellerId
                overSellerGoods = html.sellerGoods
                var sellerGoods = html.sellerGoods

                // Records a footprint for this goods item with type "4" and the current time in
                // milliseconds as a string.
                HttpUtil.insertFootprint(
                    goodsId,
                    "4",
                    sellerId,
                    System.currentTimeMillis().toString(),
                    baseContext
                )
                // An isDel of "2" in the response sets the local state to "1", collected. Anything
                // else, including a null userCollection, shows the not-collected icons and leaves
                // collectIsDel at "2".
                if (html.userCollection?.isDel == "2") {
                    collectIsDel = "1"
                    findViewById<ImageView>(R.id.firstIcon).setImageResource(R.mipmap.guanzhu_have)
                    findViewById<ImageView>(R.id.btnCollect).setImageResource(R.mipmap.guanzhu_black_have)
                } else {
                    findViewById<ImageView>(R.id.btnCollect).setImageResource(R.mipmap.guanzhu1)
                    findViewById<ImageView>(R.id.firstIcon).setImageResource(R.mipmap.guanzhu)
                }

                if (sellerGoods.isNewId == null || sellerGoods.isNewId!!.isBlank()) {

                } else {

                }

                // canClick turns false as soon as any video exists. For example, one video and
                // three images give banner positions 0 to 3, where position 0 is the video.
                var canClick = true
                if (html.videoList != null && !html.videoList.isEmpty()) {
                    bannerImageList.addAll(html.videoList)
                    canClick = false
                }
                // Each carousel image goes into both lists, so its place in suImages lags its
                // banner position by the number of videos.
                html.lunboList.forEach {
                    bannerImageList.add(it)
                    suImages.add(ImageViewerHelper.ImageInfo(it.url))
                }


                // Each spec becomes a Sku with a single attribute. The selector therefore shows
                // one row of choices, and the dialog reads attributes[0] as the chosen spec label.
                sellerGoods.sellerGoodsSpecs!!.forEach {
                    val sku = Sku()
                    sku.id = it.sgsId
                    sku.mainImage = it.specImage
                    sku.stockQuantity = it.specNum
                    sku.sellingPrice = it.specPrice.toLong()
                    val builder = ArrayList<SkuAttribute>()
                    builder.add(SkuAttribute("规格", it.specName))
                    sku.attributes = builder
                    skuList.add(sku)
                }

                // A null list, an empty list or a single review is copied whole. A longer list
                // keeps only its first review; for example, 5 reviews leave 1.
                if (html.userEvaluateList == null || html.userEvaluateList.isEmpty() || html.userEvaluateList.size <= 1) {
                    shopHomeEvaluateList.addAll(html.userEvaluateList ?: arrayListOf())
                } else {
                    shopHomeEvaluateList.add(html.userEvaluateList[0])
                }
                mallgoodList.addAll(html.sellerGoodsList)
                // The full comment list opens with the goods id and seller id from the response.
                findViewById<LinearLayout>(R.id.allCommentBox).setOnClickListener(
                    WayToCommentListOnClickListener(
                        baseContext,
                        html.sellerGoods.goodsId,
                        html.seller.sellerId
                    )
                )

                // Opens the cart screen, passing the seller id as the "sellerId" extra.
                findViewById<LinearLayout>(R.id.cart).setOnClickListener {
                    startActivity(
                        Intent(baseContext, MineCartActivity::class.java).putExtra(
                            "sellerId",
                            html.seller.sellerId
                        )
                    )
                }

                // Runs last so that skuList, the banner lists and the review list are complete
                // before binding.
                initView(html, canClick)
            }

            override fun onFailed(requestResult: RequestResult) {
            }

        })

        val para = GoodDetailPara(goodsId!!, userId)

        OkHttpUtils.postString().url(RootUrlUtil().comboDetailUrl).content(Gson().toJson(para))
            .mediaType(CommonParaUtil.mediaType).addHeader("token", MmkvHelper.token).build().execute(callback)
    }

    /**
     * Needs a non-empty skuList, because it selects skuList[0], and a non-empty lunboList, because
     * the share image comes from lunboList[0]. canClick tells the banner whether videos come
     * before the images.
     */
    fun initView(html: GoodsDetail, canClick: Boolean) {
        val sellerGoods = html.sellerGoods
        selectSku = skuList[0]

        findViewById<ImageView>(R.id.secondIcon).setImageResource(R.mipmap.fenxiang)

        BitmapUtil.setBitmap(findViewById<ImageView>(R.id.btnMessage), R.mipmap.tixing)

        BitmapUtil.setBitmap(findViewById<ImageView>(R.id.thirdIcon), R.mipmap.shop_xiaoxi)
        // The banner shares bannerImageList with the adapter, does not auto-loop, and registers
        // the activity as its lifecycle owner so playback follows the activity.
        findViewById<Banner<SysMedia, MultipleTypesAdapter>>(R.id.banner).setAdapter(
            MultipleTypesAdapter(bannerImageList),
        )
        findViewById<Banner<SysMedia, MultipleTypesAdapter>>(R.id.banner).isAutoLoop(false)
        findViewById<Banner<SysMedia, MultipleTypesAdapter>>(R.id.banner)
            .addBannerLifecycleObserver(this)
        findViewById<Banner<SysMedia, MultipleTypesAdapter>>(R.id.banner).setIndicator(
            CircleIndicator(this)
        )
        // For example, with two videos, position 3 opens suImages at index 1, and positions 0 and
        // 1 open nothing.
        findViewById<Banner<SysMedia, MultipleTypesAdapter>>(R.id.banner)
            .setOnBannerListener { data, position ->
                // With videos in front of the images, the image index is shifted by their count
                if (!canClick) {
                    // With videos in front, their positions open nothing, and later positions map
                    // to position - (number of videos) in suImages.
                    val videoCount = html.videoList.size
                    if (position >= videoCount) {
                        ImageViewerHelper.showImages(this, listOf(), suImages, position - videoCount, true)
                    }
                } else {
                    ImageViewerHelper.showImages(this, listOf(), suImages, position, true)
                }
            }

        // The plain detail text box stays hidden unless the text is non-blank.
        if (sellerGoods.goodsDetailText == null || sellerGoods.goodsDetailText.isBlank()) {
        } else {
            findViewById<TextView>(R.id.goodsDetailTextBox).visibility = View.VISIBLE
            findViewById<TextView>(R.id.goodsDetailTextBox).text = sellerGoods.goodsDetailText
        }
        // The image-and-text blocks are rendered as rich text from the HTML StringUtil.toHtml
        // builds, with images stretched by fit_xy.
        RichText.from(StringUtil.toHtml(null, html.imgTextList))
            .scaleType(ImageHolder.ScaleType.fit_xy)
            .into(findViewById<TextView>(R.id.goodHtml))

        // For a blank user, the price is replaced by a prompt whose tap calls
        // GetIntentUtil.skipRule with "4". Otherwise the active price is shown, and the original
        // price appears struck through only when goodsTotal is non-null and not 0.00.
        if (userId == null || userId.isBlank()) {
            findViewById<TextView>(R.id.goodPrice).text = "登录查看补贴价"
            findViewById<TextView>(R.id.goodPrice).setOnClickListener {
                GetIntentUtil.skipRule("4", this, "", "")
            }
        } else {
            findViewById<TextView>(R.id.goodPrice).text = "￥${sellerGoods.goodsActivePrice}"
            if (sellerGoods.goodsTotal == null || sellerGoods.goodsTotal == 0.00) {

            } else {
                findViewById<TextView>(R.id.goodOriginalPrice).visibility = View.VISIBLE
                findViewById<TextView>(R.id.goodOriginalPrice).paintFlags =
                    Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                findViewById<TextView>(R.id.goodOriginalPrice).text = "${sellerGoods.goodsTotal}"

            }
        }
        findViewById<TextView>(R.id.goodName).text = sellerGoods.goodsName
        // Without an express record the freight reads as free. Otherwise the text shows the
        // freight and the free-freight threshold.
        if (html.sellerExpress != null) {
            findViewById<TextView>(R.id.goodExpress).text =
                "运费：${html.sellerExpress.seFreight}元,满${html.sellerExpress.seFreeFreight}包邮"
        } else {
            findViewById<TextView>(R.id.goodExpress).text =
                "免运费"
        }
        findViewById<TextView>(R.id.shipAddressBox).text = html.seller.sellerAddress


        // Label names are joined, each followed by a space; for example, labels A and B give "A B
        // ". The service row opens a BoardDialog showing the same text.
        if (html.sellerPromiseLabelAuthernticationList != null && !html.sellerPromiseLabelAuthernticationList.isEmpty()) {
            var promiseLabel = ""
            html.sellerPromiseLabelAuthernticationList.forEach {
                promiseLabel += (it.promiseLabelName + " ")
            }

            findViewById<TableRow>(R.id.serviceBox).setOnClickListener {
                BoardDialog(this, promiseLabel).show()
            }
            findViewById<TextView>(R.id.shopPromiseLabelBox).text = promiseLabel
        }

        // With no reviews, the review section and its separator are hidden. Otherwise the reviews
        // go into a one-column grid.
        if (shopHomeEvaluateList == null || shopHomeEvaluateList.isEmpty()) {
            findViewById<LinearLayout>(R.id.evaluateBox).visibility =
                View.GONE
            findViewById<View>(R.id.sperator3).visibility = View.GONE
        } else {
            findViewById<RecyclerView>(R.id.userEvaluateList).layoutManager =
                GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
            findViewById<RecyclerView>(R.id.userEvaluateList).adapter =
                ShopHomeEvaluateAdapter(shopHomeEvaluateList, 1)
        }

        // h5GoodsShare is used as a format string with the goods id substituted. The local goodsId
        // shadows the field and holds this share URL, not the id.
        val url = RootUrlUtil().h5GoodsShare
        val goodsId = String.format(url, sellerGoods.goodsId)

        // The share card uses the goods name, the active price and the first carousel image, and
        // it links to the formatted URL.
        shareItem = ShareItem(
            sellerGoods.goodsName!!,
            "价格：￥${sellerGoods.goodsActivePrice}",
            html.lunboList[0].url,
            goodsId
        )
        // getDialog reads selectSku and userId, so it must run after selectSku is set at the top
        // of this method.
        speDialog = getDialog(html)
        // Up to three coupon labels are shown: one for a single coupon, two for two, and the first
        // three for any larger count. For example, 5 coupons show three labels, while the dialog
        // lists all five.
        if (html.sysCouponList == null || html.sysCouponList.isEmpty()) {
            findViewById<LinearLayout>(R.id.getCoupon).visibility = View.GONE
        } else {
            when (html.sysCouponList.size) {
                1 -> {
                    findViewById<TextView>(R.id.coupon1).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.coupon1).text =
                        getCouponFullText(html.sysCouponList[0])
                }
                2 -> {
                    findViewById<TextView>(R.id.coupon1).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.coupon1).text =
                        getCouponFullText(html.sysCouponList[0])
                    findViewById<TextView>(R.id.coupon2).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.coupon2).text =
                        getCouponFullText(html.sysCouponList[1])
                }
                else -> {
                    findViewById<TextView>(R.id.coupon1).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.coupon1).text =
                        getCouponFullText(html.sysCouponList[0])
                    findViewById<TextView>(R.id.coupon2).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.coupon2).text =
                        getCouponFullText(html.sysCouponList[1])
                    findViewById<TextView>(R.id.coupon3).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.coupon3).text =
                        getCouponFullText(html.sysCouponList[2])
                }
            }


            // Built once here and reused on every tap.
            val couponDialog = getCouponDialog(html.sysCouponList)

            findViewById<LinearLayout>(R.id.getCoupon).setOnClickListener {
                couponDialog.show()
            }
        }


        // The message entry opens a chat with type "3" and this seller's id.
        findViewById<LinearLayout>(R.id.message).setOnClickListener(
            WayToChatOnClickListener(
                this,
                "3",
                html.seller.sellerId
            )
        )
        findViewById<NestedScrollView>(R.id.nestedScrollView).setOnScrollChangeListener(
            MyScrollChangeListener()
        )

        // Every clickable control below is routed to onClick.
        findViewById<ImageView>(R.id.firstIcon).setOnClickListener(this)
        findViewById<ImageView>(R.id.btnCollect).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.secondIcon).setOnClickListener(this)
        findViewById<ImageView>(R.id.thirdIcon).setOnClickListener(this)
        findViewById<ImageView>(R.id.top_img_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.btnCollect).setOnClickListener(this)
        findViewById<ImageView>(R.id.btnShare).setOnClickListener(this)
        findViewById<ImageView>(R.id.btnMessage).setOnClickListener(this)
        findViewById<Button>(R.id.addCartButton).setOnClickListener(this)
        findViewById<Button>(R.id.buyButton).setOnClickListener(this)
        findViewById<TableRow>(R.id.selectSpe).setOnClickListener(this)

    }

    /**
     * Builds a full-width, wrap-height dialog docked at the bottom, with a transparent background
     * and the dialogWindowAnim animation. Its single-column list shows every coupon, and the close
     * button cancels it. The adapter receives sellerId, so this must be called after the response
     * has set it.
     */
    private fun getCouponDialog(itemList: List<ShopHomeCoupon>): Dialog {
        //先声明一个 Dialog
        val dialog = Dialog(this, R.style.Theme_AppCompat_Dialog)
        //自定义布局应该由一个 View 承载
        //从 res 中加载布局 -> 实例化为 View
        val view = LayoutInflater.from(this).inflate(R.layout.mall_coupon_dialog, null)
        view.findViewById<RecyclerView>(R.id.couponList).layoutManager = StaggeredGridLayoutManager(
            1, StaggeredGridLayoutManager.VERTICAL
        )
        view.findViewById<RecyclerView>(R.id.couponList).adapter =
            MallCouponRcAdapter(itemList, sellerId)
        //把自定义 View 设置给 Dialog
        dialog.setContentView(view)
        //使用 window 对象来控制对话框的尺寸
        val window = dialog.window
        // The window can be null, in which case the dialog keeps its default size and placement.
        window?.let {
            //拿到 DecorView -> 就是整个 Dialog 的内容
            it.decorView.setPadding(0, 0, 0, 0)
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.setWindowAnimations(R.style.dialogWindowAnim)
            val params = it.attributes
            //通过 attributes 控制宽度
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            //高度
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            //停靠位置
            it.attributes = params
            it.setGravity(Gravity.BOTTOM)

        }

        view.findViewById<Button>(R.id.closeButton).setOnClickListener {
            dialog.cancel()
        }

        return dialog

    }

    /**
     * The quantity, starting at 1. It is shared by both dialog modes and never reset when the
     * dialog closes, so a quantity chosen for the cart carries over to a direct purchase.
     */
    var goodNum = 1
    /**
     * Builds the spec and quantity dialog. It starts from the first spec's image and price and
     * from selectSku's stock and label. The minus and plus buttons and the text field edit
     * goodNum, and the Sku selector updates selectSku. The confirm button then uses buyType to
     * either post a cart insert or start order confirmation.
     */
    private fun getDialog(html: GoodsDetail): Dialog {
        //先声明一个 Dialog
        val dialog = Dialog(this, R.style.Theme_AppCompat_Dialog)
        //自定义布局应该由一个 View 承载
        //从 res 中加载布局 -> 实例化为 View
        val view = LayoutInflater.from(this).inflate(R.layout.mall_good_detail, null)
        // Spec 0 matches the default selection skuList[0], so the initial image and price agree
        // with the highlighted choice.
        val specImage = html.sellerGoods.sellerGoodsSpecs!![0].specImage
        view.findViewById<SimpleDraweeView>(R.id.goodImage).setImageURI(specImage)

        view.findViewById<SimpleDraweeView>(R.id.goodImage).setOnClickListener {
            ImageViewerHelper.showSimpleImage(this, specImage)
        }
        if (userId == null || userId.isBlank()) {
            view.findViewById<TextView>(R.id.goodPrice).text = "登录查看补贴价"
            view.findViewById<TextView>(R.id.goodPrice).setOnClickListener {
                GetIntentUtil.skipRule("4", this, "", "")
            }
        } else {
            view.findViewById<TextView>(R.id.goodPrice).text =
                "￥${html.sellerGoods.sellerGoodsSpecs!![0].specPrice}"
        }
        // Depends on initView having set selectSku before this dialog is built.
        view.findViewById<TextView>(R.id.goodNum).text = "库存：${selectSku!!.stockQuantity}件"
        view.findViewById<TextView>(R.id.selectedSpecification).text =
            "已选：${selectSku?.attributes!![0].value}"

        view.findViewById<EditText>(R.id.nowNum).setText(goodNum.toString())

        view.findViewById<TextView>(R.id.subBt).setOnClickListener {
            goodNum--
            view.findViewById<EditText>(R.id.nowNum).setText(goodNum.toString())
        }

        // This only increments while below the selected sku's stock. For example, with stock 3 and
        // goodNum 3, a tap does nothing, and so does a tap with no spec selected.
        view.findViewById<TextView>(R.id.addBt).setOnClickListener {
            if (goodNum < (selectSku?.stockQuantity ?: 0)) {
                goodNum++
                view.findViewById<EditText>(R.id.nowNum).setText(goodNum.toString())
            }
        }

        view.findViewById<EditText>(R.id.nowNum).addTextChangedListener(
            GetDialogTextWatcher(
                view,
                this
            )
        )

        // The selector receives the same skuList built from the response and starts with its first
        // entry selected.
        view.findViewById<SkuSelectScrollView>(R.id.sku).setSkuList(skuList)

        view.findViewById<SkuSelectScrollView>(R.id.sku).setSelectedSku(skuList[0])
        view.findViewById<SkuSelectScrollView>(R.id.sku).setListener(object : OnSkuListener {
            // Updates the shared selectSku, the image, the stock and the label, then finds the
            // spec whose sgsId equals the Sku id to set the price and the image tap. goodNum is
            // left as it is.
            override fun onSkuSelected(sku: Sku?) {
                selectSku = sku
                view.findViewById<SimpleDraweeView>(R.id.goodImage).setImageURI(sku?.mainImage)
                view.findViewById<TextView>(R.id.goodNum).text = "库存：${sku?.stockQuantity}件"
                view.findViewById<TextView>(R.id.selectedSpecification).text =
                    "已选：${sku?.attributes!![0].value}"
                for (specs in html.sellerGoods.sellerGoodsSpecs!!) {
                    if (sku?.id == specs.sgsId) {
                        view.findViewById<SimpleDraweeView>(R.id.goodImage).setOnClickListener {
                            ImageViewerHelper.showSimpleImage(this@MallIndexActivity, specs.specImage)
                        }
                        if (userId == null || userId.isBlank()) {
                            view.findViewById<TextView>(R.id.goodPrice).text = "登录查看补贴价"
                            view.findViewById<TextView>(R.id.goodPrice).setOnClickListener {
                                GetIntentUtil.skipRule("4", this@MallIndexActivity, "", "")
                            }
                        } else {
                            view.findViewById<TextView>(R.id.goodPrice).text = "￥${specs.specPrice}"
                        }
                    }
                }
            }

            // Clearing the selection makes the confirm button show the choose-a-spec toast instead
            // of proceeding.
            override fun onUnselected(unselectedAttribute: SkuAttribute?) {
                selectSku = null
            }

            override fun onSelect(selectAttribute: SkuAttribute?) {

            }
        })
        // Requires a selected spec, then branches on buyType, which onClick set before showing
        // this dialog.
        view.findViewById<Button>(R.id.confirmBt).setOnClickListener {
            if (selectSku == null) {
                Toast.makeText(baseContext, "请选择规格", Toast.LENGTH_SHORT).show();
            } else {
                if (buyType == 0) {
                    // The cart request sends goodNum, the goods and seller ids, the selected Sku
                    // id and the stored user id.
                    val para = AddCartPara(
                        goodNum,
                        html.sellerGoods.goodsId,
                        html.seller.sellerId,
                        selectSku!!.id.toString(),
                        MmkvHelper.userId
                    )

                    var callback = BaseCallback(this)
                    callback.setResponse(object : BaseCallback.Response {
                        override fun onSuccess(response: String?) {
                            Toast.makeText(
                                baseContext,
                                "商品添加成功，购物车中可查看",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        override fun onFailed(requestResult: RequestResult) {
                            Toast.makeText(
                                baseContext,
                                requestResult.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                    })

                    OkHttpUtils.postString().url(RootUrlUtil().insertUserShoppingCart)
                        .content(Gson().toJson(para))
                        .mediaType(CommonParaUtil.mediaType)
                        .addHeader("token", MmkvHelper.token)
                        .build().execute(callback);
                    // The dialog closes as soon as the request is sent. The success or failure
                    // toast arrives later from the callback.
                    dialog.cancel()

                } else {


                    // Scans all specs for the one whose sgsId equals the selected Sku id, and the
                    // last match wins.
                    var specs: GoodsSpecs? = null;
                    for (sp in overSellerGoods!!.sellerGoodsSpecs!!) {
                        if (selectSku!!.id.toString() == sp.sgsId) {
                            specs = sp;
                        }
                    }

                    var cart = Cart(
                        sellerId,
                        "",
                        goodNum,
                        overSellerGoods!!,
                        specs!!,
                        true
                    );

                    // The total is goodNum times the spec price, computed by UtilsBigDecimal.mul
                    // and turned into a string; for example, quantity 2 at 50 per piece gives 100.
                    // The string is then passed to BigDecimal for the order.
                    var price = UtilsBigDecimal.mul(goodNum.toDouble(), specs!!.specPrice.toDouble()).toString()
                    startActivity(
                        Intent(
                            this@MallIndexActivity,
                            MineConfirmOrderActivity::class.java
                        ).putExtra("cartOrder", CartOrder::class.java.let {
                            var list = arrayListOf<Cart>();
                            list.add(cart)
                            CartOrder(list, BigDecimal(price));
                        })
                    )
                }
            }
        }

        //把自定义 View 设置给 Dialog
        dialog.setContentView(view)
        //使用 window 对象来控制对话框的尺寸
        val window = dialog.window
        // Same window setup as the coupon dialog: full width, wrap height, docked at the bottom.
        window?.let {
            //拿到 DecorView -> 就是整个 Dialog 的内容
            it.decorView.setPadding(0, 0, 0, 0)
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.setWindowAnimations(R.style.dialogWindowAnim)
            val params = it.attributes
            //通过 attributes 控制宽度
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            //高度
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            //停靠位置
            it.attributes = params
            it.setGravity(Gravity.BOTTOM)
        }
        return dialog

    }

    /**
     * Both back buttons release videos before finishing, as the back key does. The buy and cart
     * buttons set buyType before showing the spec dialog, while selectSpe opens it in the last
     * mode.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back, R.id.top_img_back -> {
                GSYVideoManager.releaseAllVideos()
                finish()
            }
            R.id.btnMessage, R.id.thirdIcon -> {
                startActivity(Intent(this, MessageHomeActivity::class.java))
            }

            R.id.firstIcon, R.id.btnCollect -> {
                // Toggles collection for this goods id with collect type "4".
                collect(goodsId!!, "4")
            }

            R.id.btnShare, R.id.secondIcon -> {
                ShareDialog(this, shareItem).show()
            }

            R.id.buyButton -> {
                buyType = 1
                speDialog?.show()
            }

            R.id.addCartButton -> {
                buyType = 0
                speDialog?.show()
            }

            R.id.selectSpe -> {
                speDialog?.show()
            }

        }
    }

    /**
     * Fades the title bars over the first 70dp of scrolling. For example, at a 3x density maxDis
     * is 210 px, so scrollY 105 gives f 0.5, and both bars sit at alpha 0.5. Past maxDis only the
     * top bar is set to 1, so titleBox keeps its last alpha. At exactly maxDis neither branch
     * runs.
     */
    inner class MyScrollChangeListener : NestedScrollView.OnScrollChangeListener {

        override fun onScrollChange(
            v: NestedScrollView?,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) {
            // Converted from dp to pixels on every scroll event, so the threshold follows the
            // screen density.
            val maxDis = DpOrSp2PxUtil.dp2pxConvertInt(baseContext, 70f)
            if (scrollY in 0 until maxDis) {
                val f = scrollY / maxDis.toFloat()
                findViewById<RelativeLayout>(R.id.topTitleBox).alpha = f
                findViewById<View>(R.id.titleBox).alpha =
                    1 - f
            } else if (scrollY > maxDis) {
                findViewById<RelativeLayout>(R.id.topTitleBox).alpha =
                    1F
            }

        }

    }

}
