/*
 * Shows a wedding-car package detail screen. initData asks the view model for the package by
 * goodsId, and the comboDetailLiveData observer then fills the binding, banner, lists, rich text,
 * buy dialog, share data, collection icon and contact buttons. That observer also requests the
 * seller's question list, and the second observer shows the question button when the list has
 * entries. Scrolling fades the top title bar and picks which of four tabs is highlighted, while
 * tapping a tab scrolls to its section; both use the same section tops offset by titleHeight.
 * sellerId, shareItem and buyDialog stay null until the detail arrives, so the buy buttons do
 * nothing before then.
 */
package com.elsavel.Weddingg.ui.activity.combo

import android.graphics.BitmapFactory
import android.graphics.Paint
import android.view.View

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.activity.HqhhBaseActivity
import com.elsavel.Weddingg.bean.ShareItem
import com.elsavel.Weddingg.bean.ShopHomeEvaluate
import com.elsavel.Weddingg.bean.shop.SysMedia
import com.elsavel.Weddingg.core.viewmodel.combo.WeddingCarComboDetailViewModel
import com.elsavel.Weddingg.ui.adapter.ShopHomeEvaluateAdapter
import com.elsavel.Weddingg.ui.adapter.ShopRecommendComboRcAdapter
import com.elsavel.Weddingg.ui.adapter.WorryLabelRcAdapter
import com.elsavel.Weddingg.ui.adapter.combo.ServiceFlagAdapter
import com.elsavel.Weddingg.ui.utils.BannerUtil
import com.elsavel.Weddingg.ui.utils.BitmapUtil
import com.elsavel.Weddingg.ui.utils.HttpUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.elsavel.Weddingg.ui.widget.AppointmentDialog
import com.elsavel.Weddingg.ui.widget.CarTeamBuyDialog
import com.elsavel.Weddingg.ui.widget.ComboQuestionDialog
import com.elsavel.Weddingg.ui.widget.RecyclerViewDivider
import com.elsavel.Weddingg.ui.widget.ShareDialog
import com.elsavel.Weddingg.ui.widget.clicklistener.PhoneClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToChatOnClickListener
import com.elsavel.Weddingg.utils.DpOrSp2PxUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.wedding.ActivityWeddingCarComboDetailBinding
import com.elsavel.wedding.widget.ObservableScrollView
import com.alibaba.android.arouter.launcher.ARouter
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.zzhoujay.richtext.ImageHolder
import com.zzhoujay.richtext.RichText

import kotlinx.android.synthetic.main.activity_wedding_car_combo_detail.*

import java.util.ArrayList

class WeddingCarComboDetailActivity:HqhhBaseActivity<ActivityWeddingCarComboDetailBinding>() {
    lateinit var goodsId: String

    /**
     * Built in the detail observer from the goods name, active price, first carousel image and the
     * share page URL; handed to ShareDialog by secondIcon.
     */
    private var shareItem: ShareItem? = null
    var buyDialog: CarTeamBuyDialog? = null
    private var sellerId: String? = null
    /**
     * Set to true only once a non-empty question list arrives; the scroll status listener swaps
     * the two question buttons only while this is true.
     */
    private var showQuestion = false
    /**
     * Holds the onResume timestamp in milliseconds as a string, so each onPause footprint carries
     * the moment this visit began.
     */
    private var lastTime = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_wedding_car_combo_detail
    }

    /**
     * The block configures the view model with two observers. Inside it, this@getViewModel is the
     * view model, which the buy dialog's item listener receives.
     */
    private val weddingCarComboDetailViewModel:WeddingCarComboDetailViewModel by getViewModel(WeddingCarComboDetailViewModel::class.java){
        comboDetailLiveData.observe(it) { result ->
            viewDataBinding.shopComboDetail = result
            // sellerId is stored before the call below because the question request, the adapters
            // and the click listeners all read it.
            sellerId = result.seller.sellerId
            getProblemList(sellerId)
            BannerUtil.setWeddingCarBanner(result, this@WeddingCarComboDetailActivity, comboBanner)
            shopRecommendBox.adapter =
                ShopRecommendComboRcAdapter(result.sellerGoodsList)

            worryLabelBox.adapter =
                WorryLabelRcAdapter(result.sysWorryFreeLabel, sellerId, true)
            serviceFlagBox.adapter =
                ServiceFlagAdapter(StringUtil.fromServiceFlagJson(result.sellerGoods.sellerGoodsServiceFlag?.sgsServiceParameter))
            if(!result.userEvaluateList.isNullOrEmpty()){
                val pageInfo: ArrayList<ShopHomeEvaluate> =
                    ArrayList()
                // The list is known to be non-empty here, so subList(0, 1) copies exactly the
                // first evaluation; only one review is previewed on this screen.
                pageInfo.addAll(result.userEvaluateList.subList(0, 1))
                evaluateBox.adapter =
                    ShopHomeEvaluateAdapter(
                        pageInfo,
                        1
                    )
            }
            RichText.from(
                StringUtil.toHtml(
                    null,
                    result.imgTextList
                )
            ).scaleType(ImageHolder.ScaleType.fit_xy).into(goodsRichText)
            val sellerGoods = result.sellerGoods
            buyDialog = CarTeamBuyDialog(this@WeddingCarComboDetailActivity,sellerGoods)
            buyDialog?.setOnItemClickListener(
                WeddingCarComboDetailActivityItemClickListener(
                    this@getViewModel,
                    sellerGoods,
                    this@WeddingCarComboDetailActivity
                )
            )
            //获取分享对象
            val h5_combo_share = RootUrlUtil().h5ComboShare
            val url = String.format(h5_combo_share, sellerGoods.goodsId)
            // An empty carousel list gives an empty image URL; otherwise the first item must be a
            // SysMedia, or the cast throws.
            val imgUrl = if(result.lunboList.isNullOrEmpty()) "" else (result.lunboList[0] as SysMedia).url

            shareItem =  ShareItem(sellerGoods.goodsName ?: "","套餐价格：￥" + sellerGoods.goodsActivePrice,imgUrl,url)
            //判断是否收藏
            if (result.userCollection?.isDel == "2") {
                firstIcon.tag ="1"
                firstIcon.setImageResource(R.mipmap.guanzhu_have)
            } else {
                firstIcon.tag ="2"
                firstIcon.setImageResource(R.mipmap.guanzhu)
            }
            btnPhone.setOnClickListener(
                PhoneClickListener(
                    this@WeddingCarComboDetailActivity,
                    sellerId
                        ?: "", MmkvHelper.getUserId()
                )
            )
            //"套餐咨询"-的点击事件
            val wayToChatOnClickListener =
                WayToChatOnClickListener(this@WeddingCarComboDetailActivity, "3", sellerId ?: "")
            comboConsult.setOnClickListener(wayToChatOnClickListener)
            //"在线客服"-的点击事件
            btnMessage.setOnClickListener(wayToChatOnClickListener)
        }
        problemListLiveData.observe(it) { result ->
            if (!result.isNullOrEmpty()) {
                showQuestion = true
                btnQuestion.visibility = View.VISIBLE
                btnQuestion.setOnClickListener {
                    // Clicks are blocked while the dialog is open so that repeated taps cannot
                    // stack dialogs. The cancel listener turns them back on after a back press or
                    // a touch outside.
                    btnQuestion.isClickable = false
                    val dialog = ComboQuestionDialog(this@WeddingCarComboDetailActivity, result,sellerId)
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.setOnCancelListener { btnQuestion.isClickable = true }
                    dialog.show()
                }

            }
        }

    }

    override fun onResume() {
        super.onResume()
        lastTime = System.currentTimeMillis().toString() + ""
    }

    override fun onPause() {
        super.onPause()
        // sellerId is still null if the page is left before the detail loads. Videos are released
        // on every pause so playback does not continue off screen.
        HttpUtil.insertFootprint(goodsId, "2", sellerId, lastTime, this)
        GSYVideoManager.releaseAllVideos()
    }

    /**
     * Top bar height in pixels. It is subtracted from section tops so a section lands just below
     * the bar; at density 3 it is 240 px.
     */
    private val titleHeight = DpOrSp2PxUtil.dp2px(App.instance(), 80f).toInt()
    override fun initView() {
        secondIcon.setImageResource(R.mipmap.fenxiang)
        BitmapUtil.setBitmap(thirdIcon,R.mipmap.shop_xiaoxi)

        rightsBt.showDrawableBadge(BitmapFactory.decodeResource(resources,R.mipmap.rights_icon))
      // Strikes through the original price text so that it reads as the pre-discount price.
      originalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //中间横需要删除的线

        evaluateBox.layoutManager = LinearLayoutManager(this) //评论列表的布局管理器

        serviceFlagBox.layoutManager = LinearLayoutManager(this)

        serviceFlagBox.addItemDecoration(
            RecyclerViewDivider(
                this,
                LinearLayoutManager.HORIZONTAL,
                R.drawable.recyclerview_divider
            )
        )
        shopRecommendBox.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL,false) //商品列表的布局管理器
        // A one-row horizontal grid lays the worry-free labels out side by side.
        worryLabelBox.layoutManager = GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false)//无忧标签的布局管理器
    }

    override fun initData() {
        //获取套餐详情
        weddingCarComboDetailViewModel.getComboDetail(goodsId)
    }

    override fun initEvent() {
        nestedScrollView.setOnScrollStatusListener(object :ObservableScrollView.OnScrollStatusListener{
            override fun onScrollStop() {
                if (showQuestion) {
                    btnQuestionSide.visibility = View.GONE
                    btnQuestion.visibility = View.VISIBLE
                }
            }

            override fun onScrolling() {
                if (showQuestion) {
                    btnQuestionSide.visibility = View.VISIBLE
                    btnQuestion.visibility = View.GONE
                }
            }
        })

        // i1 is the new vertical scroll offset. The bar appears only after 10 px, and its alpha
        // grows across 180dp; at density 3 that is 540 px, so i1 = 280 gives (280 - 10) / 540 =
        // 0.5.
        nestedScrollView.setOnScrollChangeListener {  nestedScrollView: NestedScrollView, i: Int, i1: Int, i2: Int, i3: Int ->
                //根据滚动距离设置顶部标题栏的显隐和透明度
                val flexibleSpaceHeight: Int = DpOrSp2PxUtil.dp2pxConvertInt(baseContext, 180F)
                topTitleBox.visibility = if (i1 > 10) View.VISIBLE else View.GONE
                topTitleBox.alpha = (i1 - 10).toFloat() / flexibleSpaceHeight


              // The thresholds are section top minus titleHeight minus 1. A tab click scrolls to
              // top minus titleHeight, which is one pixel past the threshold, so the tab chosen
              // here matches the tapped one. With userEvaluate.top = 1000 and titleHeight = 240,
              // offsets below 759 select tab 0, and the click target of 760 selects tab 1.
              if (i1 < userEvaluate.top - titleHeight - 1) {
                    changeIndexType(0)
                } else if (i1 < carDetailBox.top - titleHeight - 1) {
                    changeIndexType(1)
                } else if (i1 < platformRightsBox.top - titleHeight - 1) {
                    changeIndexType(2)
                } else {
                    changeIndexType(3)
                }

            }
        img_back.setOnClickListener(this)
        firstIcon.setOnClickListener(this)
        secondIcon.setOnClickListener(this)
        thirdIcon.setOnClickListener(this)
        btnMessage3.setOnClickListener(this)
        btnAppointment.setOnClickListener(this)
        btnBuy.setOnClickListener(this)
        btnTeam.setOnClickListener(this)
        userEvaluateTitle.setOnClickListener(this)
        comboBt.setOnClickListener(this)
        evaluateBt.setOnClickListener(this)
        detailBt.setOnClickListener(this)
        rightsBt.setOnClickListener(this)

        btnMessage1.setOnClickListener(this)
        btnMessage2.setOnClickListener(this)
        specBox.setOnClickListener(this)
        consultClose.setOnClickListener(this)

    }

    /**
     * 切换顶部tab的选中状态和指示器
     *
     * @param position tab下标 0~3
     */
    private fun changeIndexType(position: Int) {
        comboBt.isSelected = false
        evaluateBt.isSelected = false
        detailBt.isSelected = false
        rightsBt.isSelected = false
        indicator1.visibility = View.GONE
        indicator2.visibility = View.GONE
        indicator3.visibility = View.GONE
        indicator4.visibility = View.GONE
        when (position) {
            0 -> {
                comboBt.isSelected = true
                indicator1.visibility = View.VISIBLE
            }
            1 -> {
                evaluateBt.isSelected = true
                indicator2.visibility = View.VISIBLE
            }
            2 -> {
                detailBt.isSelected = true
                indicator3.visibility = View.VISIBLE
            }
            3 -> {
                // Selecting the rights tab, by scrolling or by clicking, removes the badge added
                // in initView. Nothing shown here adds it back.
                rightsBt.hiddenBadge()
                rightsBt.isSelected = true
                indicator4.visibility = View.VISIBLE
            }
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {

                finish()
            }
            R.id.consultClose -> consultBox.visibility = View.GONE
            R.id.firstIcon -> weddingCarComboDetailViewModel.userCollection(
                goodsId,
                firstIcon
            )
            // shareItem is null until the detail arrives, so a share opened earlier gets null.
            R.id.secondIcon -> ShareDialog(this, shareItem).show()
            R.id.thirdIcon, R.id.btnMessage3 -> ARouter.getInstance().build("/message/messageHome").navigation()
            R.id.btnAppointment -> AppointmentDialog(this, sellerId).show()
            // The spec box and three buttons all open the same buy dialog, which only exists once
            // the detail has loaded; before that the safe call does nothing.
            R.id.specBox, R.id.btnMessage1, R.id.btnMessage2, R.id.btnBuy -> buyDialog?.show()
            R.id.btnTeam -> ARouter.getInstance()
                .build("/mine/carTeam")
                .withString("sellerId", sellerId)
                .navigation()
            // Opens the comment list with an empty goods id and the seller's id.
            R.id.userEvaluateTitle -> ARouter.getInstance()
                .build("/shop/commentList")
                .withString("ueGoodsId", "")
                .withString("ueSellerId", sellerId)
                .navigation()
            R.id.comboBt ->{
                changeIndexType(0)
                // The scroll this causes also fires the scroll-change listener, which recomputes
                // the tab from the new offset; the -1 in its thresholds keeps that result in
                // agreement with this call.
                nestedScrollView.scrollTo(0, 0)
            }
            R.id.evaluateBt ->{
                changeIndexType(1)
                nestedScrollView.scrollTo(0, userEvaluate.top - titleHeight)
            }
            R.id.detailBt ->{
                changeIndexType(2)
                nestedScrollView.scrollTo(0, carDetailBox.top - titleHeight)

            }
            R.id.rightsBt ->{
                changeIndexType(3)
                nestedScrollView.scrollTo(0, platformRightsBox.top - titleHeight)
            }

        }
    }

}
