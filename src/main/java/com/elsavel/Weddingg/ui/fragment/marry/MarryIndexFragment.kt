/*
 * Shows a two-tab pager holding MarryTalkFragment and MarryDisussFragment, with a bottom bar of
 * publish buttons and a button that opens a menu of the user's own lists. initData builds the
 * pager and tab strip, selects the tab given by the "index" argument, and loads the user's image.
 * It then calls initView, which registers a local broadcast receiver that initEvent does not need,
 * while initEvent wires the tab, pager and button listeners. Tab taps, page swipes and broadcasts
 * carrying an index all go through updateTabView, which restyles both titles. The receiver is
 * unregistered in onDestroy.
 */
package com.elsavel.Weddingg.ui.fragment.marry

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import cn.bingoogolapple.badgeview.BGABadgeImageView
import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.fragment.NewLazyFragment
import com.elsavel.Weddingg.ui.activity.marry.MarryArticlePublishActivity
import com.elsavel.Weddingg.ui.activity.marry.MarryQuestionPushlishActivity
import com.elsavel.Weddingg.ui.activity.marry.MarryTopicPublishActivity
import com.elsavel.Weddingg.ui.utils.AppUtils
import com.elsavel.Weddingg.ui.utils.MarryInteractionUtil
import com.elsavel.Weddingg.ui.widget.FragmentPageAdapter
import com.elsavel.Weddingg.utils.MmkvHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

/**
 * Argument key for the tab to open first; 0 selects the first tab and 1 the second.
 */
private const val ARG_PARAM1 = "index"

class MarryIndexFragment : NewLazyFragment(), View.OnClickListener {

    /**
     * Starting tab index read from the arguments; it stays 0 when no arguments are set.
     */
    private var param1: Int = 0
    /**
     * Set only once initView has run; onDestroy checks it for null so it never unregisters a
     * receiver that was never registered.
     */
    private var br: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getInt(ARG_PARAM1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_marry_index, container, false).let {

            return@let it
        }
    }

    override fun onResume() {
        // Runs on every resume as well as in initData, so the image box is passed to
        // MarryInteractionUtil again each time the user comes back.
        MarryInteractionUtil().setInteractCount(activity!! as AppCompatActivity, view?.findViewById(R.id.userHeadImageBox), null, true)
        super.onResume()
    }

    override fun onDestroy() {
        if (br != null) {
            LocalBroadcastManager.getInstance(activity!!).unregisterReceiver(br!!)
        }
        super.onDestroy()
    }

    private fun initView() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("showBottom")
        intentFilter.addAction("changeMarryIndex")
        // The receiver never checks the action, so "showBottom" and "changeMarryIndex" broadcasts
        // are both handled the same way.
        br = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // A missing "isVisible" extra counts as true, so a broadcast that only carries
                // "index" can also slide the bottom bar in while it is hidden.
                val isVisible = intent?.getBooleanExtra("isVisible", true)
                val index = intent?.getIntExtra("index", -1)
                isVisible?.let { isShow ->
                    if (isShow) {
                        // The alpha checks make the slide-in play only when the bar is fully
                        // transparent. The slide-out below plays only when the bar is fully
                        // opaque, so a repeated broadcast does not replay the animation.
                        if (view?.findViewById<View>(R.id.bottom) != null && requireView().findViewById<LinearLayout>(R.id.bottom).alpha == 0f) {
                            YoYo.with(Techniques.SlideInUp).duration(200).playOn(requireView().findViewById(R.id.bottom))
                        }
                    } else {
                        if (view?.findViewById<View>(R.id.bottom) != null && requireView().findViewById<LinearLayout>(R.id.bottom).alpha == 1f) {
                            YoYo.with(Techniques.SlideOutDown).duration(200).playOn(requireView().findViewById(R.id.bottom))
                        }
                    }
                }
                // A missing "index" extra defaults to -1, which leaves the tab unchanged. For
                // example, index 1 selects the second tab and enlarges its title.
                if (index != null && index != -1) {
                    // Any exception from selecting the tab or restyling the titles is caught and
                    // dropped, so the broadcast has no further effect.
                    try {
                        requireView().findViewById<SlidingTabLayout>(R.id.tabBox).currentTab = index
                        updateTabView(index)
                    } catch (e: Exception) {

                    }
                }
            }

        }
        // Registration needs a non-null activity. It happens inside initData, after the views
        // exist, because onReceive looks them up through requireView.
        LocalBroadcastManager.getInstance(activity!!).registerReceiver(br!!, intentFilter)
        AppUtils.setShadowDrawable(view?.findViewById(R.id.bottom), 50F, 5F, context)
    }

    override fun initData() {
        // The dialog is shown and hidden within this same synchronous method.
        showProgressDialog(activity as AppCompatActivity)

        // The order of this list must match the title array below: index 0 is "Ing说 " and index 1
        // is "Wed答 ".
        val fragmentList = arrayListOf<NewLazyFragment>(
            MarryTalkFragment(),
            MarryDisussFragment()
        )
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = FragmentPageAdapter(childFragmentManager, fragmentList)

        requireView().findViewById<SlidingTabLayout>(R.id.tabBox).setViewPager(requireView().findViewById(R.id.viewPager), arrayOf("Ing说 ", "Wed答 "))
        // Applies the starting tab from the arguments. updateTabView is then called directly so
        // the titles are styled even before any tab-select callback fires.
        requireView().findViewById<SlidingTabLayout>(R.id.tabBox).currentTab = param1
        updateTabView(param1)
        // A null user record or a blank URL both fall through to the default image below.
        var imgUrl = MmkvHelper.getUserInfo()?.imgUrl

        // 如果url不存在，就用默认的
        if (imgUrl.isNullOrBlank()) imgUrl = "https://assets.example/img/Y2024090974392.jpg"
        Glide.with(this)
            .load(imgUrl)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(50)))
            .into(requireView().findViewById(R.id.userHeadImageBox))
        MarryInteractionUtil().setInteractCount(activity!! as AppCompatActivity, view?.findViewById(R.id.userHeadImageBox), null, true)
        initView()
        hideProgressDialog(activity as AppCompatActivity)
    }

    override fun initEvent() {
        // A tap on a tab restyles the titles. Reselecting the current tab does nothing.
        requireView().findViewById<SlidingTabLayout>(R.id.tabBox).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                updateTabView(position)
            }

            override fun onTabReselect(position: Int) {
            }

        })
        // Swiping the pager also calls updateTabView, so the title styling matches the visible
        // page whether the change came from a tap or a swipe.
        requireView().findViewById<ViewPager>(R.id.viewPager).setOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                updateTabView(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        requireView().findViewById<RelativeLayout>(R.id.btnInteract).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.btnBottom1).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.btnBottom2).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.btnBottom3).setOnClickListener(this)
    }

    /**
     * The loop covers indices 0 and 1 only, matching the two titles set in initData. For position
     * 1, the first title becomes 20 and not bold, and the second becomes 24 and fake-bold.
     */
    private fun updateTabView(position: Int) {
        for (i in 0.. 1) {
            var childTextView = requireView().findViewById<SlidingTabLayout>(R.id.tabBox).getTitleView(i)
            // A new LayoutParams is built on each pass, so every title is centered in its cell
            // with 20px of margin above and below.
            var tabParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            tabParams.setMargins(0, 20, 0, 20)  // 设置上下边距为20px
            tabParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            childTextView.layoutParams = tabParams
            // The italic span covers the whole title text. It is reapplied on every call, so a
            // title stays italic however often the tabs change.
            var text = SpannableString(childTextView.text)
            text.let {
                it.setSpan(StyleSpan(Typeface.ITALIC), 0, childTextView.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            childTextView.text = text
            // The selected title is made larger and fake-bolded through its Paint. The other title
            // is reset, so only one title is ever emphasised.
            if (i == position) {
                childTextView.textSize = 24F
                val paint = childTextView.paint
                paint?.isFakeBoldText = true
            } else {
                childTextView.textSize = 20F
                val paint = childTextView.paint
                paint?.isFakeBoldText = false
            }
        }
    }

    override fun onClick(v: View?) {
        // Each of the three bottom buttons starts its own publish activity. The interact button
        // opens a dialog instead.
        when(v?.id) {
            R.id.btnBottom1 -> {
                // 发布文章
                startActivity(Intent(context, MarryArticlePublishActivity::class.java))
            }

            R.id.btnBottom2 -> {
                startActivity(Intent(context, MarryTopicPublishActivity::class.java))
            }

            R.id.btnBottom3 -> {
                startActivity(Intent(context, MarryQuestionPushlishActivity::class.java))
            }

            R.id.btnInteract -> {
                // Opens a dialog pinned to the top of the screen with a tinted mask, built from
                // marry_interact_dialog.
                CustomDialog.build()
                    .setCustomView(object : OnBindView<CustomDialog>(R.layout.marry_interact_dialog) {
                        override fun onBind(customDialog: CustomDialog, customView: View) {
                            val view = customView.findViewById<ImageView>(R.id.btnCancel)
                            val icon1 = customView.findViewById<LinearLayout>(R.id.icon1)
                            val icon2 = customView.findViewById<LinearLayout>(R.id.icon2)
                            val icon3 = customView.findViewById<LinearLayout>(R.id.icon3)
                            val icon4 = customView.findViewById<LinearLayout>(R.id.icon4)
                            val icon5 = customView.findViewById<LinearLayout>(R.id.icon5)
                            val icon5Image = customView.findViewById<BGABadgeImageView>(R.id.icon5Image)


                            // The fifth entry's badge image gets the same setInteractCount call as
                            // the fragment's image box.
                            MarryInteractionUtil().setInteractCount(this@MarryIndexFragment.activity!! as AppCompatActivity, icon5Image, null, true)
                            // Each of the five entries first closes the dialog, then navigates by
                            // ARouter path to one of the user's own lists: articles, questions,
                            // topics, comments or interactions.
                            icon1.setOnClickListener {
                                customDialog.dismiss()
                                ARouter.getInstance().build("/marry/mineArticleList")
                                    .navigation()
                            }
                            icon2.setOnClickListener {
                                customDialog.dismiss()
                                ARouter.getInstance().build("/marry/mineQuestionList")
                                    .navigation()
                            }
                            icon3.setOnClickListener {
                                customDialog.dismiss()
                                ARouter.getInstance().build("/marry/mineTopicList")
                                    .navigation()
                            }
                            icon4.setOnClickListener {
                                customDialog.dismiss()
                                ARouter.getInstance().build("/marry/mineCommentList")
                                    .navigation()
                            }
                            icon5.setOnClickListener {
                                customDialog.dismiss()
                                ARouter.getInstance().build("/marry/mineInteractList")
                                    .navigation()
                            }

                            // The cancel icon only closes the dialog.
                            view.setOnClickListener {
                                customDialog.dismiss()
                            }
                        }
                    })
                    .setAlign(CustomDialog.ALIGN.TOP)
                    .setMaskColor(ContextCompat.getColor(App.instance(), R.color.custom_dialog_bg_color))
                    .show(activity)
                    }
        }
    }

    /**
     * Returns the same layout that onCreateView inflates.
     */
    override fun getContentViewId(): Int {
        return R.layout.fragment_marry_index
    }

}
