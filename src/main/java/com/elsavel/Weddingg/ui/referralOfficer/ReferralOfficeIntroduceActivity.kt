/*
 * Shows the referral officer introduction page. When image2 or image4 is tapped, the page asks the
 * view model for the user's application record, and the reply decides which screen opens next. The
 * observer is set up when the view model is created. It reads type and examState and opens the
 * review, earn or apply route. image4 appears only after the page has scrolled to image2's bottom
 * edge.
 */
package com.elsavel.Weddingg.ui.referralOfficer

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.activity.BaseActivity
import com.elsavel.Weddingg.core.viewmodel.index.MineIndexViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_referral_office_introduce.*

class ReferralOfficeIntroduceActivity : BaseActivity(), View.OnClickListener {

    // The block runs with the view model as receiver and the activity as lifecycle owner, so every
    // value that selectOne posts to referLiveData becomes one navigation.
    private val mineIndexViewModel: MineIndexViewModel by getViewModel(MineIndexViewModel::class.java) { owner ->

        referLiveData.observe(owner) {

            // Types 1 and 3 go through the examState branch, and types 2 and 4 open the apply
            // route. Any other type opens nothing.
            when (it.type) {
                1, 3 -> {
                    // examState is compared as a string. The review screen gets type 0 for "1" and
                    // type 1 for "3", together with the record. Any other value opens nothing.
                    when (it.userApplyRecommender.examState) {
                        "1" -> {
                            // 已报名
                            ARouter.getInstance().build("/referralOfficer/review")
                                .withInt("type", 0)
                                .withObject("data", it.userApplyRecommender)
                                .navigation()
                        }
                        "2" -> {
                            // 通过
                            ARouter.getInstance().build("/referralOfficer/earn").navigation()

                        }
                        "3" -> {
                            // 不通过
                            ARouter.getInstance().build("/referralOfficer/review")
                                .withInt("type", 1)
                                .withObject("data", it.userApplyRecommender)
                                .navigation()

                        }
                    }

                }
                2, 4 -> {
                    // 未报名
                    ARouter.getInstance().build("/referralOfficer/apply").withInt("type", 0)
                        .navigation()
                }
            }


        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before initView, because the synthetic view references look
        // up views in it.
        setContentView(R.layout.activity_referral_office_introduce)
        ImmersionBar.with(this).apply {
            this.transparentStatusBar()
            this.fullScreen(false)
            this.statusBarDarkFont(false)
            this.init()
        }
        initView()
    }

    private fun initView() {
        img_back.setImageResource(R.mipmap.left)

        img_back.setOnClickListener(this)
        image2.setOnClickListener(this)
        image4.setOnClickListener(this)

        // i1 is the new vertical scroll offset. For example, if image2.bottom is 800, an offset of
        // 799 hides image4 and an offset of 800 shows it. Until the first scroll, the layout
        // decides the visibility.
        nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, i1, _, _ ->
            if (i1 < image2.bottom)

                image4.visibility = View.GONE
            else
                image4.visibility = View.VISIBLE
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
            R.id.image2, R.id.image4 -> {
                // 查询申请状态，跳转在 referLiveData 中处理
                mineIndexViewModel.selectOne()
            }



        }
    }
}
