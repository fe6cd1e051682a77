/*
 * Shows the signed-in user's profile page, with a header, count badges, a withdrawal ticker and a
 * grid of entries that open other screens. Each time the fragment resumes it requests fresh user
 * info, fills the header from the user record cached in MmkvHelper, and, if a user id is present,
 * asks MineIndexViewModel for the page totals. The view model's two LiveData streams drive the
 * rest: myAllLiveData fills the counts and banner and stores the credit values, and referLiveData
 * picks which referral screen to open after a selectOne call. Clicks mostly pass through one
 * onClick switch that starts activities or ARouter routes.
 */
package com.elsavel.Weddingg.ui.fragment.mine

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import cn.bingoogolapple.badgeview.BGABadgeImageView

import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.base.fragment.BaseFragment
import com.elsavel.Weddingg.bean.jsonPara.QueryService
import com.elsavel.Weddingg.bean.mine.UserWithdraw
import com.elsavel.Weddingg.common.image.ImageLoadEngine
import com.elsavel.Weddingg.core.viewmodel.index.MineIndexViewModel
import com.elsavel.Weddingg.enumUtil.SexEnum
import com.elsavel.Weddingg.ui.activity.bid.BidMineActivity
import com.elsavel.Weddingg.ui.activity.message.MessageHomeActivity
import com.elsavel.Weddingg.ui.activity.mine.JiFenActivity
import com.elsavel.Weddingg.ui.activity.mine.MineBalanceActivity
import com.elsavel.Weddingg.ui.activity.mine.MineCollectActivity
import com.elsavel.Weddingg.ui.activity.mine.MineCouponActivity
import com.elsavel.Weddingg.ui.activity.mine.MineFootPrintActivity
import com.elsavel.Weddingg.ui.activity.mine.MineNewOrderListActivity
import com.elsavel.Weddingg.ui.activity.mine.MineSettingActivity
import com.elsavel.Weddingg.ui.activity.mine.MineSpeechActivity
import com.elsavel.Weddingg.ui.activity.mine.WeddingBudgetActivity1
import com.elsavel.Weddingg.ui.activity.mine.WeddingBudgetActivity2
import com.elsavel.Weddingg.ui.activity.mine.YinLianOrderActivity
import com.elsavel.Weddingg.ui.activity.tool.MarryPlanActivity
import com.elsavel.Weddingg.ui.activity.tool.MarryRegisterActivity
import com.elsavel.Weddingg.ui.activity.tool.TableIndexActivity
import com.elsavel.Weddingg.ui.adapter.banner.SlideScrollAdapter
import com.elsavel.Weddingg.ui.utils.AppUtils
import com.elsavel.Weddingg.ui.utils.BitmapUtil
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.HttpRequestUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToChatOnClickListener
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.Weddingg.utils.XuanZhongUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.zhy.http.okhttp.OkHttpUtils

/**
 * Acts as its own click listener for most entries; a few entries get their own lambdas or chat
 * listeners in initEvent instead.
 */
class MineIndexFragment : BaseFragment(), View.OnClickListener {
    /**
     * Holds the credit strings from the latest myAllLiveData emission so the myJiFen click can
     * pass them on; until data arrives both stay "0".
     */
    private var availableCredits = "0"
    private var freezeCredits = "0"

    /**
     * The block registers both observers against the lifecycle owner it is given, so updates only
     * reach this fragment while that owner is active.
     */
    private val mineIndexViewModel by getViewModel(MineIndexViewModel::class.java) { lifecycleOwner ->
        myAllLiveData.observe(lifecycleOwner) {
            // Each emission rewrites all counters from the same object, so the header always
            // matches the last queryMyAll response.
            AppUtils.setTextFont(it.userCollection, requireView().findViewById<TextView>(R.id.CollectionNum))
            AppUtils.setTextFont(it.userBrowsingFootprints, requireView().findViewById<TextView>(R.id.FootprintsNum))
            AppUtils.setTextFont(it.userSubscribe, requireView().findViewById<TextView>(R.id.SubscribeNum))
            AppUtils.setTextFont(it.userCoupon, requireView().findViewById<TextView>(R.id.CouponNum))
            availableCredits = it.availableCredits
            freezeCredits = it.freezeCredits
            AppUtils.setTextFont(it.inviteesNumber, requireView().findViewById<TextView>(R.id.TuiJianRenNum))
            AppUtils.setTextFont(it.availableCredits, requireView().findViewById<TextView>(R.id.JiFenNum))
            // A new SlideScrollAdapter is built from topTen on every emission, replacing the
            // banner's previous items.
            requireView().findViewById<Banner<UserWithdraw, SlideScrollAdapter>>(R.id.withdrawBanner).setAdapter(SlideScrollAdapter(it.topTen))
            // Vertical, auto-looping every 1500 ms with swipes disabled, the banner scrolls the
            // withdrawal entries like a ticker the user cannot drag.
            requireView().findViewById<Banner<*, *>>(R.id.withdrawBanner).setOrientation(Banner.VERTICAL)
            requireView().findViewById<Banner<*, *>>(R.id.withdrawBanner).isAutoLoop(true)
            requireView().findViewById<Banner<*, *>>(R.id.withdrawBanner).setLoopTime(1500)
            requireView().findViewById<Banner<*, *>>(R.id.withdrawBanner).setUserInputEnabled(false)
            // Binds the banner's looping to this fragment's lifecycle.
            requireView().findViewById<Banner<*, *>>(R.id.withdrawBanner).addBannerLifecycleObserver(this@MineIndexFragment)
        }
        // Answers a selectOne call from the btnShouYi or liJin click by routing on the returned
        // type.
        referLiveData.observe(lifecycleOwner) {
            when(it.type) {
                1, 3-> {
                    // For types 1 and 3 the review state decides: "1" opens the review page with
                    // type 0, "2" opens the earnings page, "3" opens the review page with type 1,
                    // and any other state does nothing.
                    when(it.userApplyRecommender.examState) {
                        "1" -> ARouter.getInstance().build("/referralOfficer/review").withInt("type", 0).withObject("data", it.userApplyRecommender).navigation()
                        "2" -> ARouter.getInstance().build("/referralOfficer/earn").navigation()
                        "3" -> ARouter.getInstance().build("/referralOfficer/review").withInt("type", 1).withObject("data", it.userApplyRecommender).navigation()
                    }
                }
                // Type 2 opens the application form, type 4 the introduction page; any other type
                // is ignored.
                2 -> ARouter.getInstance().build("/referralOfficer/apply").withInt("type", 0).navigation()
                4 -> ARouter.getInstance().build("/referralOfficer/introduce").navigation()
            }
        }
    }


    /**
     * Inflates without attaching; the container is only used for layout parameters.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mine_index2, container, false)
    }

    /**
     * Runs on every return to this screen, so edits made on other screens show up again. The
     * user-info request is not awaited: initData reads whatever MmkvHelper holds at this moment.
     */
    override fun onResume() {
        super.onResume()
        HttpRequestUtil().queryUserInfo()
        initData()
        initView()
    }

    override fun initData() {
        val userInfo = MmkvHelper.getUserInfo()
        // Only a stored, non-blank userId starts queryMyAll and fills the name and wedding date.
        // Blank fields leave the views' earlier text in place rather than clearing it.
        if (!userInfo?.userId.isNullOrBlank()){
            mineIndexViewModel.queryMyAll()
            if (!userInfo?.nickname.isNullOrBlank()) {
                requireView().findViewById<TextView>(R.id.usernameBox).text = userInfo?.nickname
            }
            if (!userInfo?.marryTime.isNullOrBlank()) {
                // Prefixes the stored wedding date with its label; the date string is shown as
                // stored.
                requireView().findViewById<TextView>(R.id.marryTimeBox).text = "婚期：${userInfo?.marryTime}"
            }
        }

        if (!userInfo?.imgUrl.isNullOrBlank()) {
            // Loads the avatar as a 300×300 circle; with no image URL the view keeps whatever it
            // showed before.
            ImageLoadEngine.loadCirCleImage(
                userInfo?.imgUrl,
                requireView().findViewById(R.id.userHeadImage),
                300,
                300,
                R.mipmap.personal_dialog_1
            )
        }
        // The sex code picks the badge drawn on the avatar. Any other code, or no cached user at
        // all, hides the badge.
        if (userInfo?.sex == SexEnum.Man.code) {
            requireView().findViewById<BGABadgeImageView>(R.id.userHeadImage)
                .showDrawableBadge(
                    BitmapFactory.decodeResource(
                        resources,
                        R.mipmap.sex_icon_men
                    )
                )
        } else if (userInfo?.sex == SexEnum.Women.code) {
            requireView().findViewById<BGABadgeImageView>(R.id.userHeadImage)
                .showDrawableBadge(
                    BitmapFactory.decodeResource(
                        resources,
                        R.mipmap.sex_icon_women
                    )
                )
        } else {
            requireView().findViewById<BGABadgeImageView>(R.id.userHeadImage).hiddenBadge()
        }
        if (!userInfo?.autograph.isNullOrBlank()){
            requireView().findViewById<TextView>(R.id.signerText).text = userInfo?.autograph
        }
    }

    /**
     * Fetches the customer-service contact for a channel and then opens the chat. Posts a
     * QueryService JSON body with the stored token header, and on success hands the response text
     * (or "" if null) to a WayToChatOnClickListener. That listener is fired at once with this
     * fragment's view.
     */
    private fun getCustomer(channel: String) {
        var url: String = RootUrlUtil().queryPlatformCustomerService
        val callback = BaseCallback(requireContext())
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(content: String?) {
                // The response can arrive after the fragment has been detached; with no activity
                // it returns without opening anything.
                val act = activity ?: return
                WayToChatOnClickListener(act, channel, content ?: "").onClick(view)
            }
            // Failures are dropped with no message to the user.
            override fun onFailed(response: com.elsavel.Weddingg.bean.RequestResult) {}
        })
        val gson = Gson()
        val queryService = QueryService("", channel, MmkvHelper.getUserId())
        val json = gson.toJson(queryService)
        OkHttpUtils.postString().url(url).content(json)
            .mediaType(CommonParaUtil.mediaType).addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(callback)
    }

    /**
     * Hides img_back and sets the three title-bar icons. Their clicks lead to the QR-code page,
     * settings and messages in onClick.
     */
    private fun initView() {
        requireView().findViewById<ImageView>(R.id.img_back).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.firstIcon).setImageResource(R.mipmap.mine_qcode)
        requireView().findViewById<ImageView>(R.id.secondIcon).setImageResource(R.mipmap.new_mine_setting)
        BitmapUtil.setBitmap(requireView().findViewById(R.id.thirdIcon), R.mipmap.new_mine_message)
    }

    override fun initEvent() {
        // Pull-to-refresh only re-runs queryMyAll and ends the spinner at once. The new numbers
        // arrive later through myAllLiveData, not before finishRefresh.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).run {
            setOnRefreshListener {
                mineIndexViewModel.queryMyAll()
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            }
        }
        requireView().findViewById<NestedScrollView>(R.id.nestedScrollView)
            .setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                if (scrollY > 40){
                    requireView().findViewById<View>(R.id.title).setBackgroundColor(ContextCompat.getColor(App.instance(), R.color.gray_bg))
                }else{
                    requireView().findViewById<View>(R.id.title).setBackgroundColor(ContextCompat.getColor(App.instance(), R.color.transparent))
                }
            }
        // These views send their clicks to onClick below, where the view id picks the target.
        requireView().findViewById<ImageView>(R.id.firstIcon).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.secondIcon).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.thirdIcon).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.myCollectBox).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.myFootprintBox).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.myAppointmentBox).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.myCouponBox).setOnClickListener(this)

        requireView().findViewById<LinearLayout>(R.id.yinLian).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.myBalance).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.myOrder).setOnClickListener(this)

        requireView().findViewById<ConstraintLayout>(R.id.eleInvitation).setOnClickListener(this)


        requireView().findViewById<LinearLayout>(R.id.login).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.luckDay).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.customer).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.gameBox).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.speechBox).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.afterSale).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ceshi).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.tableSettle).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.weddingRegister).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.marryPlanBox).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.btnInsurance).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.liJin).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.btnShouYi).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.myBid).setOnClickListener(this)
        // Opens the same QR-code route as firstIcon.
        requireView().findViewById<ImageView>(R.id.zhuanQian).setOnClickListener { v: View? ->
            ARouter.getInstance().build("/mine/newQrCode").navigation()
        }
        requireView().findViewById<LinearLayout>(R.id.myTuiJianRen).setOnClickListener { v: View? ->
            ARouter.getInstance().build("/referralOfficer/earn").navigation()
        }
        // Passes the credits from the last myAllLiveData emission, or "0" and "0" if none has
        // arrived yet.
        requireView().findViewById<LinearLayout>(R.id.myJiFen).setOnClickListener { v: View? ->
            startActivity(Intent(activity, JiFenActivity::class.java).putExtra("availableCredits", availableCredits).putExtra("freezeCredits", freezeCredits))
        }
        // The chat entries skip the customer-service lookup and open a chat directly with a fixed
        // channel and empty content: "4" here, "5" for btnEmotion and "2" for hunliguanjia.
        // Compare getCustomer, used only for channel "1".
        requireView().findViewById<RelativeLayout>(R.id.btnLegal).setOnClickListener(
            WayToChatOnClickListener(
                requireActivity(),
                "4",
                ""
            )
        )
        requireView().findViewById<LinearLayout>(R.id.btnEmotion).setOnClickListener(
            WayToChatOnClickListener(
                requireActivity(),
                "5",
                ""
            )
        )
        requireView().findViewById<LinearLayout>(R.id.hunliguanjia).setOnClickListener(
            WayToChatOnClickListener(
                requireActivity(),
                "2",
                ""
            )
        )
    }

    /**
     * Switches on the clicked view's id; a null view or an id not listed does nothing.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.myBid -> startActivity(Intent(context, BidMineActivity::class.java))
            R.id.firstIcon -> ARouter.getInstance().build("/mine/newQrCode").navigation()
            R.id.secondIcon -> startActivity(Intent(context, MineSettingActivity::class.java))
            R.id.thirdIcon -> startActivity(Intent(context, MessageHomeActivity::class.java))

            R.id.myCollectBox -> startActivity(Intent(context, MineCollectActivity::class.java))
            R.id.myFootprintBox -> startActivity(Intent(context, MineFootPrintActivity::class.java))
            R.id.myAppointmentBox -> ARouter.getInstance().build("/mine/newAppointment").navigation()
            R.id.myCouponBox -> startActivity(Intent(context, MineCouponActivity::class.java))

            R.id.yinLian -> startActivity(Intent(context, YinLianOrderActivity::class.java))
            R.id.myBalance -> startActivity(Intent(context, MineBalanceActivity::class.java))
            R.id.myOrder -> startActivity(Intent(context, MineNewOrderListActivity::class.java))

            R.id.eleInvitation -> ARouter.getInstance().build("/mine/invitationCard").navigation()

            R.id.luckDay -> ARouter.getInstance().build("/mine/luckyDay").navigation()
            R.id.tableSettle -> startActivity(Intent(context, TableIndexActivity::class.java))
            R.id.marryPlanBox -> startActivity(Intent(context, MarryPlanActivity::class.java))//我的婚礼计划
            R.id.weddingRegister -> startActivity(Intent(context, MarryRegisterActivity::class.java))//我的婚礼登记
            R.id.speechBox -> startActivity(Intent(context, MineSpeechActivity::class.java))//婚礼致辞大全

            R.id.gameBox -> ARouter.getInstance().build("/mine/marryGame").navigation()
            R.id.login -> ARouter.getInstance().build("/mine/personalInfo").navigation()
            // Unlike the other chat entries, this one first asks the server for the contact of
            // channel "1".
            R.id.customer -> getCustomer("1")
            R.id.afterSale -> ARouter.getInstance().build("/mine/afterOrder").navigation()
            R.id.btnInsurance -> ARouter.getInstance().build("/shop/insurance").navigation()
            // Both btnShouYi and liJin only start the query; navigation happens later in the
            // referLiveData observer.
            R.id.btnShouYi -> mineIndexViewModel.selectOne()
            R.id.liJin -> mineIndexViewModel.selectOne()
            // Chooses the budget screen from saved state in the "baocun" preferences. A missing or
            // empty "pieData" opens the first budget screen.
            R.id.ceshi -> {
                val sharedPreferences = activity?.getSharedPreferences("baocun", Context.MODE_PRIVATE)
                val string = sharedPreferences?.getString("pieData", "")
                if (string == ""|| string == null) {
                    startActivity(Intent(context, WeddingBudgetActivity1::class.java))
                } else {
                    // If a non-empty pieData was read, the preference store exists, since a null
                    // store would have given a null string. Each of the eleven btn_te flags is
                    // copied into XuanZhongUtil, defaulting to false, before
                    // WeddingBudgetActivity2 starts.
                    XuanZhongUtil.btn_te1 = sharedPreferences!!.getBoolean("btn_te1", false)
                    XuanZhongUtil.btn_te2 = sharedPreferences.getBoolean("btn_te2", false)
                    XuanZhongUtil.btn_te3 = sharedPreferences.getBoolean("btn_te3", false)
                    XuanZhongUtil.btn_te4 = sharedPreferences.getBoolean("btn_te4", false)
                    XuanZhongUtil.btn_te5 = sharedPreferences.getBoolean("btn_te5", false)
                    XuanZhongUtil.btn_te6 = sharedPreferences.getBoolean("btn_te6", false)
                    XuanZhongUtil.btn_te7 = sharedPreferences.getBoolean("btn_te7", false)
                    XuanZhongUtil.btn_te8 = sharedPreferences.getBoolean("btn_te8", false)
                    XuanZhongUtil.btn_te9 = sharedPreferences.getBoolean("btn_te9", false)
                    XuanZhongUtil.btn_te10 = sharedPreferences.getBoolean("btn_te10", false)
                    XuanZhongUtil.btn_te11 = sharedPreferences.getBoolean("btn_te11", false)
                    startActivity(Intent(context, WeddingBudgetActivity2::class.java))
                }
            }
        }
    }

    /**
     * Returns the same layout that onCreateView inflates.
     */
    override fun getContentViewId(): Int {
        return R.layout.fragment_mine_index2
    }
}
