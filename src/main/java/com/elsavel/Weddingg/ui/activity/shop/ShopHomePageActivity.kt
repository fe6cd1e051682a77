/*
 * Shows a seller's home page from a single detail request. onCreate reads the seller id from the
 * launching intent, records a start time and calls initData. initData posts the detail request;
 * its callback fills every section, wires the section click listeners and starts a location lookup
 * that shows the distance. initView fires a second request for the seller's common questions, sets
 * the list layout managers and scroll effects, and routes most buttons to onClick. The fields
 * sellerId, collectIsDel, notice, shareItem, shopImageString and shopNameString are written by
 * these callbacks and read later by onClick, so a tap before the detail response arrives sees
 * their initial values.
 */
package com.elsavel.Weddingg.ui.activity.shop

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.ConventionalQuestion
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.SellerId
import com.elsavel.Weddingg.bean.ShareItem
import com.elsavel.Weddingg.bean.jsonPara.InsertCollectionPara
import com.elsavel.Weddingg.bean.jsonPara.ShopDetailPara
import com.elsavel.Weddingg.bean.shop.ShopDetail
import com.elsavel.Weddingg.common.image.ImageLoadEngine
import com.elsavel.Weddingg.ui.activity.marry.AddPingJiaActivity
import com.elsavel.Weddingg.ui.activity.marry.PingJiaActivity
import com.elsavel.Weddingg.ui.activity.message.MessageHomeActivity
import com.elsavel.Weddingg.ui.adapter.PromiseLabelRcAdapter
import com.elsavel.Weddingg.ui.adapter.ShopComboListRcAdapter2
import com.elsavel.Weddingg.ui.adapter.ShopHomeCouponAdapter
import com.elsavel.Weddingg.ui.adapter.ShopHomeEvaluateAdapter
import com.elsavel.Weddingg.ui.adapter.ShopHomeHotComboAdapter
import com.elsavel.Weddingg.ui.adapter.ShopHomeWorkAdapter
import com.elsavel.Weddingg.ui.adapter.ShopWorkClassificationRcAdapter
import com.elsavel.Weddingg.ui.adapter.WorryLabelRcAdapter
import com.elsavel.Weddingg.ui.dialog.BottomAddPingJiaDialog
import com.elsavel.Weddingg.ui.encyclopedia.DialogItemListener
import com.elsavel.Weddingg.ui.utils.BitmapUtil
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.DistanceUtil
import com.elsavel.Weddingg.ui.utils.HttpUtil
import com.elsavel.Weddingg.ui.utils.MapLocationUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.elsavel.Weddingg.ui.utils.SimpleDraweeUtil
import com.elsavel.Weddingg.ui.widget.AppointmentDialog
import com.elsavel.Weddingg.ui.widget.BoardDialog
import com.elsavel.Weddingg.ui.widget.ObservableScrollView
import com.elsavel.Weddingg.ui.widget.ShareDialog
import com.elsavel.Weddingg.ui.widget.clicklistener.MapOnClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.PhoneClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToChatOnClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToCommentListOnClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToDynamicDetailOnClickListener
import com.elsavel.Weddingg.utils.DpOrSp2PxUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.wedding.bean.shop.ShopAppointmentRingDetail
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.AMapUtils
import com.elsavel.Weddingg.bean.index.AMapLocate
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.PoiItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.hedgehog.ratingbar.RatingBar
import com.kongzue.dialogx.dialogs.WaitDialog
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.zhy.http.okhttp.OkHttpUtils
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

/**
 * 商家主页
 */
class ShopHomePageActivity : SwipeBackActivity(), View.OnClickListener {
    /**
     * Taken from the intent extra "sellerId" and left empty when the extra is missing. The empty
     * value is still sent in the detail, question and collection requests.
     */
    private var sellerId = ""
    /**
     * Text shown by BoardDialog. It stays empty unless the detail response carries a non-blank
     * seller notice.
     */
    private var notice = ""
    /**
     * Collection state kept as a string. It is "1" while the page shows the shop as collected and
     * "2" otherwise. The current value is sent in the collection request and flipped only after a
     * successful answer. It is also passed to ShopMoreActivity as the extra "collectIsDel".
     */
    private var collectIsDel = "2"
    /**
     * Becomes true only when the question list comes back non-empty. The scroll status listener
     * swaps the two question buttons only while this is true.
     */
    internal var showQuestion = false
    /**
     * Built in the detail callback and null until then. A share tap before the response passes
     * null to ShareDialog.
     */
    private var shareItem: ShareItem? = null

    /**
     * 收藏
     */
    private fun collect(baseId: String, collectType: String) {
        // The request carries the pre-toggle value, and onSuccess flips it. Example: starting at
        // "2", the body sends "2", then the success branch sets "1", shows the filled icons on
        // firstIcon and btnCollect, and toasts success. A second tap sends "1" and returns to "2"
        // with the outline icons.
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

            // On failure, collectIsDel and both icons stay unchanged, so they keep matching the
            // last answer the server confirmed. Only the server message is shown.
            override fun onFailed(response: RequestResult) {
                Toast.makeText(baseContext, response.message, Toast.LENGTH_SHORT).show()
            }
        })
        // Built after the callback is set but before any response, so the body holds collectIsDel
        // as it was at tap time. It also carries the user id from MmkvHelper.
        val json = Gson().toJson(
            InsertCollectionPara(
                baseId,
                collectType, MmkvHelper.userId, collectIsDel
            )
        )
        // JSON post with the token header. The callback above handles the result when the call
        // completes.
        OkHttpUtils.postString().url(RootUrlUtil().insertUserCollection)
            .content(json).mediaType(CommonParaUtil.mediaType).addHeader("token", MmkvHelper.token).build()
            .execute(callback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_home_page2)
        // Read first because both the start-time record and the detail request in initData depend
        // on it.
        sellerId = intent.getStringExtra("sellerId") ?: ""
        // Stores the current epoch milliseconds as text, keyed by the seller id.
        SharedPreferUtil.insertStartTime(this, System.currentTimeMillis().toString(), sellerId)
        // Transparent status bar with dark icons, with content laid out below it rather than
        // full-screen.
        ImmersionBar.with(this).transparentStatusBar().fullScreen(false)
            .statusBarDarkFont(true)
            .init()
        // initData only issues the request. The adapters it attaches in its callback use the
        // RecyclerView layout managers that initView sets on the next line.
        initData()
        initView()
    }

    override fun onDestroy() {
        //新增浏览足迹
        HttpUtil.insertFootprint(this)

        //注意： 需要闭单例'聊天页面'的缓存
        ConversationManagerKit.getInstance().destroyConversation()
        // super.onDestroy is called last, so the footprint request and the conversation cleanup
        // run while the activity is still alive.
        super.onDestroy()
    }

    /**
     * Logo URL and shop name kept from the detail response and later passed to AddPingJiaActivity.
     * Both stay empty until that response arrives.
     */
    private var shopImageString = ""
    private var shopNameString = ""
    /**
     * Loads the shop detail and binds every section of the page from one response. The wait dialog
     * shown here is dismissed at the end of onSuccess or in onFailed.
     */
    fun initData() {
        // The dialog stays up through all binding. It is dismissed as the last step of onSuccess,
        // or at once in onFailed.
        WaitDialog.show("加载中")
        val callback = BaseCallback(this)
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                // The TypeToken keeps the generic argument, so Gson builds a ShopDetail inside the
                // ResultBean instead of a plain map.
                val type = object : TypeToken<ResultBean<ShopDetail>>() {}.type
                val resultBean = Gson().fromJson<ResultBean<ShopDetail>>(response, type)
                val shopDetail = resultBean.data
                // Every binding and click listener set below captures this seller object. The
                // listeners keep using the data from this one response.
                val seller = shopDetail.seller
                //预约求婚戒指
                if (seller.classId == "18") {
                    // The ring button is shown only when classId is "18" and the recommend URL is
                    // non-blank. Otherwise its visibility stays as the layout defines it.
                    if (!seller.sellerRecommendUrl.isNullOrBlank()){
                        // Width 1000 with aspect ratio 4.957 corresponds to a height of about 1000
                        // / 4.957 ≈ 202, with corners rounded by 8.
                        ImageLoadEngine.loadImage(seller.sellerRecommendUrl, findViewById<ImageView>(R.id.appointmentRingBt), roundingRadius = 8f, width = 1000, aspectRatio = 4.957f)
                        findViewById<ImageView>(R.id.appointmentRingBt).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.appointmentRingBt).setOnClickListener {
                            // Sends the seller's id and name to the appointment route, wrapped in
                            // one object under the key "shop".
                            ARouter.getInstance()
                                .build("/shop/appointmentRing")
                                .withObject(
                                    "shop",
                                    ShopAppointmentRingDetail(
                                        sellerId = seller.sellerId,
                                        sellerName = seller.sellerName
                                    )
                                ).navigation()
                        }
                    }
                }
                // The share URL template is filled by String.format with the seller id. A template
                // holding one %s gets the id at that spot.
                val shareUrl = RootUrlUtil().h5ShopShare
                val format = String.format(shareUrl, shopDetail.seller.sellerId)
                // Missing values fall back: the name to an empty string, the address to "暂无地址",
                // and the logo to a fixed image URL.
                shareItem = ShareItem(
                    shopDetail?.seller?.sellerName ?: "",
                    shopDetail?.seller?.sellerAddress ?: "暂无地址",
                    shopDetail?.seller?.logoUrl ?: "https://static.example/img/Y2024090974392.jpg",
                    format
                )

                // A userCollection whose isDel is "2" puts the page in the collected state, "1".
                // In every other case only the outline icons are set, and collectIsDel keeps its
                // current value.
                if (shopDetail.userCollection != null && shopDetail.userCollection.isDel == "2") {
                    collectIsDel = "1"
                    findViewById<ImageView>(R.id.firstIcon).setImageResource(R.mipmap.guanzhu_have)
                    findViewById<ImageView>(R.id.btnCollect).setImageResource(R.mipmap.guanzhu_black_have)
                } else {
                    findViewById<ImageView>(R.id.btnCollect).setImageResource(R.mipmap.guanzhu1)
                    findViewById<ImageView>(R.id.firstIcon).setImageResource(R.mipmap.guanzhu)
                }
                // The choose-date button is visible only when classId is "13", "14", "15" or "16",
                // and gone for any other value.
                findViewById<Button>(R.id.btnChooseDate).visibility =
                    if (seller.classId == "13" || seller.classId == "14" || seller.classId == "15" || seller.classId == "16") View.VISIBLE else View.GONE
                //选择婚期
                findViewById<Button>(R.id.btnChooseDate).setOnClickListener {
                    // The route gets packageId fixed at "1" and the activity's sellerId field, not
                    // seller.sellerId.
                    ARouter.getInstance()
                        .build("/hotel/chooseDate")
                        .withString("packageId", "1")
                        .withString("sellerId", sellerId)
                        .navigation()
                }
                //点击“咨询”、“到店”，或者点击卖家即时通讯图标
                findViewById<LinearLayout>(R.id.consultBox).setOnClickListener(
                    WayToChatOnClickListener(this@ShopHomePageActivity, serviceType = "3", seller.sellerId)
                )
                // consultBox, arrivalBox, btnMessage1, comboConsult and both receive buttons each
                // get their own listener instance. All of them use serviceType "3" and the same
                // seller id.
                findViewById<LinearLayout>(R.id.arrivalBox).setOnClickListener(
                    WayToChatOnClickListener(this@ShopHomePageActivity, serviceType = "3", seller.sellerId)
                )
                findViewById<LinearLayout>(R.id.btnMessage1).setOnClickListener(
                    WayToChatOnClickListener(this@ShopHomePageActivity, serviceType = "3", seller.sellerId)
                )
                findViewById<LinearLayout>(R.id.comboConsult).setOnClickListener(
                    WayToChatOnClickListener(this@ShopHomePageActivity, serviceType = "3", seller.sellerId)
                )

                findViewById<Button>(R.id.btnReceive1).setOnClickListener(
                    WayToChatOnClickListener(this@ShopHomePageActivity, serviceType = "3", seller.sellerId)
                )

                findViewById<Button>(R.id.btnReceive2).setOnClickListener(
                    WayToChatOnClickListener(this@ShopHomePageActivity, serviceType = "3", seller.sellerId)
                )

                //点击“地图定位”
                findViewById<RelativeLayout>(R.id.shop_location).setOnClickListener(
                    MapOnClickListener(baseContext, seller)
                )

                //点击摄影工作室图片
                findViewById<SimpleDraweeView>(R.id.shopImage).setOnClickListener {
                    // collectIsDel is read when the image is tapped, not when the listener is
                    // built. ShopMoreActivity therefore gets any toggle made since loading.
                    startActivity(
                        Intent(baseContext, ShopMoreActivity::class.java).putExtra(
                            "seller",
                            seller
                        ).putExtra("collectIsDel", collectIsDel)
                    )
                }

                //点击“更多”进入商家详情
                var wayToDetailMoreListener = View.OnClickListener {
                    // Builds the intent at tap time, so the seller and the current collection
                    // state are read then. The listener is used only for btnShopMore.
                    var intent = Intent(baseContext, ShopMoreActivity::class.java)
                    intent.putExtra("seller", seller)
                    intent.putExtra("collectIsDel", collectIsDel)
                    startActivity(intent)
                }

                findViewById<LinearLayout>(R.id.btnShopMore).setOnClickListener(wayToDetailMoreListener)
                findViewById<LinearLayout>(R.id.shopStory).setOnClickListener {
                    // Same extras as the "more" listener, plus position 1; that extra is the only
                    // difference between the two.
                    var intent = Intent(baseContext, ShopMoreActivity::class.java)
                    intent.putExtra("position", 1)
                    intent.putExtra("seller", seller)
                    intent.putExtra("collectIsDel", collectIsDel)
                    startActivity(intent)
                }

                //获取你我距离--跟着定位走
                val mapLocationUtil = MapLocationUtil()
                // Only a successful location fills the distance. Failure and denied permissions
                // leave shopDistance as laid out.
                mapLocationUtil.setResponse(object : MapLocationUtil.Response{
                    override fun onSuccess(
                        it: AMapLocate
                    ) {
                        // Distance from the located point to the seller's coordinates.
                        it.latLng.let { l ->
                            if(seller?.lng != null &&  seller?.lat !=null){
                                val calculateLineDistance = AMapUtils.calculateLineDistance(
                                    LatLng(seller.lat.toDouble(),seller.lng.toDouble()),
                                    l
                                )
                                // The formatted distance gets a " | " suffix so it sits in front
                                // of the next item on the same line.
                                findViewById<TextView>(R.id.shopDistance).text = DistanceUtil.getTextDistance(calculateLineDistance)+ " | "
                            }
                        }
                    }

                    override fun onFailed(message: String) {

                    }
                    override fun onDenied(permissions: List<String>?) {}

                })
                // Called after the response listener is set, so a quick result still reaches it.
                // It uses the application context and this activity's fragment manager.
                mapLocationUtil.getLocation(App.instance(),supportFragmentManager)

                //店铺封面图
                if (!seller.coverPaths.isNullOrEmpty()){
                    // Only the first cover path is shown, as a 300 by 300 thumbnail. An empty or
                    // null list leaves the image as laid out.
                    SimpleDraweeUtil.showThumb(findViewById(R.id.shopImage), seller.coverPaths[0].url,300,300)
                }
                findViewById<SimpleDraweeView>(R.id.shopLogo).setImageURI(seller?.logoUrl)
                // Missing values fall back to empty strings; they are passed on to the add-review
                // page from onClick.
                shopImageString = seller.logoUrl ?: ""
                shopNameString = seller.sellerName ?: ""
                findViewById<TextView>(R.id.shopName).text = seller?.sellerName
                // Stars and score are filled only when a rating is present. Without one, both
                // views keep their layout defaults.
                if (seller.sellerEvaluateStar != null) {
                    findViewById<RatingBar>(R.id.shopStar).setStar(seller.sellerEvaluateStar)
                    findViewById<TextView>(R.id.shopScore).text = seller.sellerEvaluateStar.toString()
                }
                findViewById<TextView>(R.id.shopFocus).text = "${seller?.collectionCount}关注"
                findViewById<TextView>(R.id.shopEvaluateNum).text = "${seller?.sellerCount}条"
                findViewById<TextView>(R.id.board_content).text = seller?.sellerNotice
                // A blank notice makes the board not clickable and leaves notice empty. A
                // non-blank notice is copied into notice for BoardDialog in onClick.
                if (seller?.sellerNotice.isNullOrBlank()) {
                    findViewById<LinearLayout>(R.id.board).isClickable = false
                } else {
                    // The !! here only runs in the branch where the notice has been checked as
                    // neither null nor blank.
                    notice = seller.sellerNotice!!
                }
                findViewById<TextView>(R.id.consult_content).text = seller?.consultingStar
                findViewById<TextView>(R.id.come_content).text = seller?.arrivalGift
                // Each of the story, board, consult and arrival sections is hidden when its text
                // is null or blank.
                findViewById<LinearLayout>(R.id.shopStory).visibility = if (seller?.sellerStory.isNullOrBlank()) View.GONE else  View.VISIBLE
                findViewById<LinearLayout>(R.id.board).visibility = if (seller?.sellerNotice.isNullOrBlank()) View.GONE else  View.VISIBLE
                findViewById<LinearLayout>(R.id.consultBox).visibility = if (seller?.consultingStar.isNullOrBlank()) View.GONE else  View.VISIBLE
                findViewById<LinearLayout>(R.id.arrivalBox).visibility = if (seller?.arrivalGift.isNullOrBlank()) View.GONE else  View.VISIBLE

                // The gift container is hidden only when the notice, consulting text and arrival
                // gift are all blank. It stays visible if any one of them has content.
                findViewById<LinearLayout>(R.id.shopGift).visibility = if (seller?.sellerNotice.isNullOrBlank()&&seller.consultingStar.isNullOrBlank()&&seller.arrivalGift.isNullOrBlank()) View.GONE else  View.VISIBLE

                findViewById<TextView>(R.id.shopStoryContent).text = seller?.sellerStory
                // The bottom consult bar appears only with consulting text. The consultClose
                // button in onClick hides it again.
                if (!seller.consultingStar.isNullOrBlank()) {
                    findViewById<RelativeLayout>(R.id.bottomConsultBox).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.consultContent).text = seller.consultingStar
                }
                //无忧
                if (!seller.examStatus.isNullOrBlank() && seller.examStatus == "2") {
                    //无忧标签
                    findViewById<ImageView>(R.id.wuyouLogo).visibility = View.VISIBLE
                    // The worry-free badge shows whenever examStatus is "2". Its label list is
                    // attached only when the label data is non-empty.
                    if (!shopDetail.sysWorryFreeLabel.isNullOrEmpty()) {
                        //无忧标签展示数据
                        findViewById<RecyclerView>(R.id.worryLabelBox).layoutManager =
                            GridLayoutManager(baseContext, 1, GridLayoutManager.HORIZONTAL, false)
                        findViewById<RecyclerView>(R.id.worryLabelBox).adapter =
                            WorryLabelRcAdapter(shopDetail.sysWorryFreeLabel, seller.sellerId)
                    }
                } else {
                    //hide wuyou
                    findViewById<LinearLayout>(R.id.wuyou).visibility = View.GONE
                    // In the other case, the section and the shopInfoMore entry are both hidden,
                    // so ShopWuyouActivity cannot be reached from this page.
                    findViewById<ImageView>(R.id.shopInfoMore).visibility = View.GONE
                }
                //标签
                if (shopDetail.sellerPromiseLabelAuthernticationList.isNullOrEmpty()) {
                    // An empty or null promise-label list hides its row instead of attaching an
                    // empty adapter.
                    findViewById<RecyclerView>(R.id.icon).visibility = View.GONE
                } else {
                    findViewById<RecyclerView>(R.id.icon).layoutManager =
                        GridLayoutManager(baseContext, 1, GridLayoutManager.HORIZONTAL, false)
                    // A single-row horizontal grid, so the labels scroll sideways.
                    findViewById<RecyclerView>(R.id.icon).adapter = PromiseLabelRcAdapter(shopDetail.sellerPromiseLabelAuthernticationList)
                }

                //卖家优惠券
                findViewById<RecyclerView>(R.id.couponList).adapter = ShopHomeCouponAdapter(shopDetail.sysCouponList, seller.sellerId)
                // The coupon adapter is attached before this check in every case. The count text
                // then follows the list size; for example, three coupons give "共3张可领".
                if(shopDetail?.sysCouponList.isNullOrEmpty()){
                    findViewById<TextView>(R.id.couponNum).text = "暂无优惠券"
                }else{
                    findViewById<TextView>(R.id.couponNum).text = "共${shopDetail.sysCouponList.size}张可领"
                }

                // With no evaluations, the whole box is hidden. Otherwise the list is attached
                // with a second argument of 0.
                if (shopDetail?.userEvaluateList.isNullOrEmpty()) {
                    findViewById<LinearLayout>(R.id.userEvaluateBox).visibility = View.GONE
                } else {
                    findViewById<RecyclerView>(R.id.userEvaluateList).adapter = ShopHomeEvaluateAdapter(shopDetail.userEvaluateList!!, 0)
                }
                //精选推荐 -- 套餐列表
                if (shopDetail?.sellerGoodsList.isNullOrEmpty()) {
                    // An empty recommended-combo list hides its bar together with separator
                    // sperator4.
                    findViewById<LinearLayout>(R.id.selectComboBar).visibility = View.GONE
                    findViewById<View>(R.id.sperator4).visibility = View.GONE
                } else {
                    // Binds to the two-column grid set in initView.
                    findViewById<RecyclerView>(R.id.shopSelectedCombo).adapter = ShopComboListRcAdapter2(shopDetail.sellerGoodsList, 0)
                }

                //点击“更多”
                findViewById<TextView>(R.id.selectedComboMore).setOnClickListener {
                    // The "more" link is wired even when the recommended list is empty and its bar
                    // is hidden.
                    startActivity(
                        Intent(baseContext, ShopComboListActivity::class.java).putExtra(
                            "sellerId",
                            seller.sellerId
                        )
                    )
                }

                //热卖套餐
                if (shopDetail?.sellingSellerGoodsList.isNullOrEmpty()) {
                    // An empty hot-combo list hides its bar together with separator sperator5.
                    findViewById<RelativeLayout>(R.id.hotComboBar).visibility = View.GONE
                    findViewById<View>(R.id.sperator5).visibility = View.GONE
                } else {
                    // The !! runs only after the emptiness check above has passed.
                    findViewById<RecyclerView>(R.id.hotCombo).adapter = ShopHomeHotComboAdapter(shopDetail.sellingSellerGoodsList!!)
                }

                //作品
                if (shopDetail?.sellerOpusList.isNullOrEmpty()) {
                    // Without works, the works bar and sperator6 are hidden. The classification
                    // row is then never bound, and checkMoreWork keeps its layout visibility.
                    findViewById<LinearLayout>(R.id.shopWorkBar).visibility = View.GONE
                    findViewById<View>(R.id.sperator6).visibility = View.GONE
                } else {
                    findViewById<RecyclerView>(R.id.shopWork).adapter = ShopHomeWorkAdapter(shopDetail.sellerOpusList)
                    // Works present but no classifications: both the tab row and the check-more
                    // link are hidden.
                    if (shopDetail?.sellerOpusClassificationList.isNullOrEmpty()) {
                        findViewById<RecyclerView>(R.id.shopWorkClassification).visibility = View.GONE
                        findViewById<TextView>(R.id.checkMoreWork).visibility = View.GONE
                    } else {
                        // The classification adapter also receives the seller's classId, asserted
                        // non-null.
                        findViewById<RecyclerView>(R.id.shopWorkClassification).adapter =
                            ShopWorkClassificationRcAdapter(shopDetail.sellerOpusClassificationList, shopDetail?.seller?.classId!!)
                    }
                }

                //最近动态
                if (shopDetail.sellerDynamic != null) {
                    //点击其他部分
                    findViewById<TextView>(R.id.shop_dynamic_style)
                        .setOnClickListener(WayToDynamicDetailOnClickListener(baseContext, shopDetail.sellerDynamic?.sdyId, shopDetail.sellerDynamic?.sdySellerId))
                    // The dynamic's title and image both open the same dynamic, identified by its
                    // sdyId and sdySellerId.
                    findViewById<ImageView>(R.id.shop_dynamic_img)
                        .setOnClickListener(WayToDynamicDetailOnClickListener(baseContext, shopDetail.sellerDynamic?.sdyId, shopDetail.sellerDynamic?.sdySellerId))
                    findViewById<TextView>(R.id.shop_dynamic_style).text = shopDetail.sellerDynamic?.sdyTitle
                    if (shopDetail.sellerDynamic?.imageUrls.isNullOrEmpty()) {
                        findViewById<ImageView>(R.id.shop_dynamic_img).visibility = View.GONE
                    } else {
                        // Glide rounds the corners by 50 pixels, and only the first image of the
                        // dynamic is loaded.
                        var options = RequestOptions.bitmapTransform(
                            RoundedCorners(
                                50
                            )
                        )
                        // Loads into shop_dynamic_img. A list that is null or empty instead hid
                        // the image in the branch above.
                        Glide.with(baseContext).load(shopDetail.sellerDynamic?.imageUrls?.get(0)?.url)
                            .apply(options).into(findViewById(R.id.shop_dynamic_img))
                    }

                    // A blank day or month makes its text INVISIBLE, so the view keeps its space
                    // in the layout.
                    if(shopDetail.sellerDynamic?.day.isNullOrBlank()){
                        findViewById<TextView>(R.id.shop_dynamic_date).visibility = View.INVISIBLE
                    }
                    if(shopDetail.sellerDynamic?.month.isNullOrBlank()){
                        findViewById<TextView>(R.id.dynamic_month).visibility = View.INVISIBLE
                    }
                    // "今天" is shown as-is and the month view is removed. Any other day gets "号"
                    // appended and the month gets "月". For example, day "5" and month "3" show
                    // "5号" and "3月".
                    if ( shopDetail.sellerDynamic?.day == "今天") {
                        findViewById<TextView>(R.id.shop_dynamic_date).text = shopDetail.sellerDynamic?.day
                        findViewById<TextView>(R.id.dynamic_month).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.shop_dynamic_date).text = shopDetail.sellerDynamic?.day+"号"
                        findViewById<TextView>(R.id.dynamic_month).text =
                            shopDetail.sellerDynamic?.month+"月"
                    }

                } else {
                    // With no dynamic, the whole section and sperator7 are hidden.
                    findViewById<RelativeLayout>(R.id.shop_dynamic).visibility = View.GONE
                    findViewById<View>(R.id.sperator7).visibility = View.GONE
                }

                //客户评价-点击进入评论页面
                findViewById<LinearLayout>(R.id.allCommentBox).setOnClickListener(
                    WayToCommentListOnClickListener(baseContext, "", seller.sellerId)
                )

                //电话
                findViewById<LinearLayout>(R.id.phone).setOnClickListener(
                    PhoneClickListener(baseContext, seller.sellerId, MmkvHelper.userId)
                )

                //查看更多作品
                findViewById<TextView>(R.id.checkMoreWork).setOnClickListener {
                    //分类7有单独页面
                    if(seller.classId == "7"){
                        // classId "7" opens ShopPrintListActivity; every other class opens
                        // ShopPrintListIndexActivity. Both receive the seller id.
                        startActivity(
                            Intent(
                                baseContext,
                                ShopPrintListActivity::class.java
                            ).putExtra("sellerId", seller.sellerId)
                        )
                    }else{
                        startActivity(
                            Intent(
                                baseContext,
                                ShopPrintListIndexActivity::class.java
                            ).putExtra("sellerId", seller.sellerId)
                        )
                    }
                }
                // Dismissed only after every section is bound, so the loading dialog covers the
                // whole binding pass.
                WaitDialog.dismiss()
            }

            // On failure nothing is bound: views keep their layout defaults, and shareItem stays
            // null.
            override fun onFailed(response: RequestResult) {
                WaitDialog.dismiss()
                Toast.makeText(baseContext, response.message, Toast.LENGTH_SHORT).show()
            }
        })
        // The detail body holds the seller id and user id. This request is built without the token
        // header that the collection and question requests add.
        val json = Gson().toJson(ShopDetailPara(sellerId, MmkvHelper.userId))
        OkHttpUtils.postString().url(RootUrlUtil().shopDetailUrl).content(json)
            .mediaType(CommonParaUtil.mediaType).build()
            .execute(callback)
    }


    /**
     * 展示是否所有常问题，并显示自己的所有常问题
     */
    private fun initQuestion(sellerId: String?) {
        // initView calls this on the main thread, and runOnUiThread runs the block at once there.
        runOnUiThread {
            val callback = BaseCallback(this)
            callback.setResponse(object : BaseCallback.Response {
                override fun onSuccess(response: String?) {
                    // The list element type is nullable, so Gson may fill null entries. Only the
                    // list's emptiness is checked below.
                    val type = object : TypeToken<ResultBean<MutableList<ConventionalQuestion?>>>() {}.type
                    val result = Gson().fromJson<ResultBean<MutableList<ConventionalQuestion?>>>(
                        response,
                        type
                    )
                    // A null or empty list shows the no-question images and leaves showQuestion
                    // false. The scroll listener then never swaps the buttons.
                    if (result.data.isNullOrEmpty()) {
                        findViewById<ImageView>(R.id.btnQuestionSide).setImageResource(R.mipmap.no_question_pop)
                        findViewById<ImageView>(R.id.btnQuestion).setImageResource(R.mipmap.no_question)
                    } else {
                        showQuestion = true
                        findViewById<ImageView>(R.id.btnQuestionSide).setImageResource(R.mipmap.question_pop)
                        findViewById<ImageView>(R.id.btnQuestion).setImageResource(R.mipmap.yves_question_m)
                    }

                }

                // On failure the question images keep their layout defaults and showQuestion stays
                // false.
                override fun onFailed(response: RequestResult) {

                }
            })
            // A null seller id is sent as an empty string.
            var json = Gson().toJson(SellerId(sellerId ?: ""))
            OkHttpUtils.postString().url(RootUrlUtil().selectList).content(json)
                .mediaType(CommonParaUtil.mediaType).addHeader("token", MmkvHelper.token)
                .build().execute(callback)
        }
    }

    fun initView() {
        // The question request is started before the listeners are wired. Its answer arrives later
        // through the callback.
        initQuestion(sellerId)
        findViewById<ImageView>(R.id.testIcon).setImageResource(R.mipmap.lie_biao_img)
        findViewById<ImageView>(R.id.secondIcon).setImageResource(R.mipmap.fenxiang)
        BitmapUtil.setBitmap(findViewById<ImageView>(R.id.thirdIcon), R.mipmap.shop_xiaoxi)
        BitmapUtil.setBitmap(findViewById<ImageView>(R.id.btnMessage), R.mipmap.tixing)
        //优惠券
        findViewById<RecyclerView>(R.id.couponList).layoutManager = GridLayoutManager(this,1,GridLayoutManager.HORIZONTAL,false)
        //精选套餐
        findViewById<RecyclerView>(R.id.shopSelectedCombo).layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        //热卖套餐
        findViewById<RecyclerView>(R.id.hotCombo).layoutManager = GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
        //获取作品
        findViewById<RecyclerView>(R.id.shopWork).layoutManager = GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false)
        //获取用户评价
        findViewById<RecyclerView>(R.id.userEvaluateList).layoutManager =
            GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
        //tab盒子
        findViewById<RecyclerView>(R.id.shopWorkClassification).layoutManager =
            GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false)
        // View.setOnScrollChangeListener exists only from API 23 (M). Below that, the title fade
        // is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val nestedScrollView: ObservableScrollView = findViewById(R.id.nestedScrollView)
            nestedScrollView.setOnScrollChangeListener { v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                val dp = DpOrSp2PxUtil.dp2pxConvertInt(baseContext, 70f)
                // Within the first 70dp of scroll, the top bar fades in as the title box fades
                // out. With dp = 210 px, scrollY 105 gives alpha 0.5 for both. Past 70dp the top
                // bar is fully opaque, and titleBox keeps its last alpha. At exactly scrollY ==
                // dp, neither branch runs.
                if (scrollY >= 0 && scrollY < dp) {
                    val alpha = scrollY.toFloat() / dp
                    findViewById<RelativeLayout>(R.id.topTitleBox).alpha = alpha
                    findViewById<View>(R.id.titleBox).alpha = 1 - alpha
                } else if (scrollY > dp) {
                    findViewById<RelativeLayout>(R.id.topTitleBox).alpha = 1f
                }
            }
        }
        //滑动问号控制
        findViewById<ObservableScrollView>(R.id.nestedScrollView).setOnScrollStatusListener(object : ObservableScrollView.OnScrollStatusListener {
                // While scrolling, the side question button replaces the regular one, but only if
                // showQuestion is true.
                override fun onScrolling() {
                    if (showQuestion) {
                        findViewById<ImageView>(R.id.btnQuestionSide).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.btnQuestion).visibility = View.GONE
                    }
                }

                // When scrolling stops, the regular question button comes back.
                override fun onScrollStop() {
                    if (showQuestion) {
                        findViewById<ImageView>(R.id.btnQuestionSide).visibility = View.GONE
                        findViewById<ImageView>(R.id.btnQuestion).visibility = View.VISIBLE
                    }
                }
            })
        // All these views share onClick, which picks its action from the view id.
        findViewById<ImageView>(R.id.testIcon).setOnClickListener(this)
        findViewById<ImageView>(R.id.btnList).setOnClickListener(this)
        findViewById<ImageView>(R.id.firstIcon).setOnClickListener(this)
        findViewById<ImageView>(R.id.btnCollect).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.secondIcon).setOnClickListener(this)
        findViewById<ImageView>(R.id.thirdIcon).setOnClickListener(this)
        findViewById<TextView>(R.id.shop_dynamic_more).setOnClickListener(this)
        findViewById<ImageView>(R.id.shopInfoMore).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.board).setOnClickListener(this)
        findViewById<ImageView>(R.id.top_img_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.btnShare).setOnClickListener(this)
        findViewById<ImageView>(R.id.btnMessage).setOnClickListener(this)
        //预约
        findViewById<Button>(R.id.appointButton).setOnClickListener(this)
        findViewById<ImageView>(R.id.consultClose).setOnClickListener(this)

        //评价
        findViewById<LinearLayout>(R.id.pingJia).setOnClickListener(this)
    }

    /**
     * Reads fields set by the detail callback, so before that response arrives, share gets a null
     * shareItem and the board shows an empty notice.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            //右上角：收藏
            R.id.firstIcon, R.id.btnCollect -> collect(sellerId, "1")
            //返回
            R.id.img_back, R.id.top_img_back -> finish()
            //消息
            R.id.thirdIcon, R.id.btnMessage -> startActivity(Intent(this, MessageHomeActivity::class.java))
            //分享
            R.id.secondIcon, R.id.btnShare -> {
                // shareItem is passed as it stands, null until the detail response has been
                // handled.
                ShareDialog(this,shareItem).show()
            }
            //无忧标签
            R.id.shopInfoMore -> startActivity(Intent(this, ShopWuyouActivity::class.java).putExtra("sellerId", sellerId))
            //公告板
            R.id.board -> BoardDialog(this, notice).show()
            //最近动态--》商家全部动态
            R.id.shop_dynamic_more -> startActivity(Intent(this, ShopDynamicListActivity::class.java).putExtra("sdySellerId", sellerId))
            //评价列表
            R.id.testIcon, R.id.btnList -> startActivity(Intent(this, PingJiaActivity::class.java).putExtra("pid", sellerId))
            //预约
            R.id.appointButton -> {
               // The appointment dialog receives this activity and the seller id field.
               AppointmentDialog(this,sellerId).show()
            }
            //添加评价
            R.id.pingJia -> {
                // Item "1" opens AddPingJiaActivity with type 1 and item "2" with type 0. Any
                // other value, including null or empty, does nothing. Cover and name come from the
                // fields filled by the detail response.
                BottomAddPingJiaDialog().newInstance().setDialogItemListener(object : DialogItemListener {
                    override fun itemClick(item: String?) {
                        if (!item.isNullOrEmpty()) {
                            if (item == "1") {
                                startActivity(Intent(this@ShopHomePageActivity, AddPingJiaActivity::class.java)
                                        .putExtra("shopId", sellerId).putExtra("type", 1).putExtra("shopCover",shopImageString).putExtra("shopName",shopNameString))
                            } else if (item == "2") {
                                startActivity(Intent(this@ShopHomePageActivity, AddPingJiaActivity::class.java)
                                        .putExtra("shopId", sellerId).putExtra("type", 0).putExtra("shopCover",shopImageString).putExtra("shopName",shopNameString))
                            }
                        }
                    }
                }).show(supportFragmentManager, this.javaClass.name)
            }
            // Hides the bottom consult bar for the rest of this activity's life; nothing on this
            // page shows it again.
            R.id.consultClose ->
                findViewById<RelativeLayout>(R.id.bottomConsultBox).visibility = View.GONE
        }

    }
}
