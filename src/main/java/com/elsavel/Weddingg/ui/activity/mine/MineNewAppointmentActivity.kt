/*
 * Shows two tabbed pages, MineAppointmentShopFragment and MineAppointmentRingFragment, with a
 * filter button that opens a category picker. initView asks the view model to load categories, and
 * the observer registered in the view-model delegate appends each delivered list into
 * categoryList. Picking a category stores its position in selectedIndex and posts its class id on
 * the default EventBus. changeIndex keeps the filter button and the bold tab title in step with
 * the current page. categoryList and selectedIndex live in the companion object, so every instance
 * shares them and they outlive the activity.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.activity.HqhhBaseActivity
import com.elsavel.Weddingg.base.fragment.HqhhBaseFragment
import com.elsavel.Weddingg.bean.ComboCategory
import com.elsavel.Weddingg.core.viewmodel.mine.MineAppointmentViewModel
import com.elsavel.Weddingg.ui.adapter.AppointmentCategoryRcAdapter
import com.elsavel.Weddingg.ui.fragment.mine.MineAppointmentRingFragment
import com.elsavel.Weddingg.ui.fragment.mine.MineAppointmentShopFragment
import com.elsavel.Weddingg.ui.widget.FragmentPageAdapter
import com.elsavel.wedding.ActivityMineAppointmentBinding
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.OnBindView
import kotlinx.android.synthetic.main.activity_new_mine_appointment.*
import org.greenrobot.eventbus.EventBus

class MineNewAppointmentActivity : HqhhBaseActivity<ActivityMineAppointmentBinding>() {

    companion object {
        /**
         * Shared by all instances; the dialog's adapter receives this same list object, so it
         * shows whatever the list holds when the dialog opens.
         */
        var categoryList = arrayListOf<ComboCategory>()
        /**
         * -1 means no category picked yet; the value is handed to the adapter so the previous pick
         * stays selected across dialog openings.
         */
        var selectedIndex = -1
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_mine_appointment
    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this).run {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }
    }

    override fun onResume() {
        super.onResume()
        // Cleared on each resume because the observer appends with addAll; the list is refilled
        // from the current value of categoryLisLiveData, or when it delivers a list.
        categoryList.clear()
        mineAppointmentViewModel.categoryLisLiveData.value?.let { categoryList.addAll(it.sysClassificationList) }
    }

    /**
     * The trailing block registers the observer that feeds categoryList whenever
     * categoryLisLiveData delivers a list.
     */
    private val mineAppointmentViewModel: MineAppointmentViewModel by getViewModel(
        MineAppointmentViewModel::class.java
    ) {
        categoryLisLiveData.observe(it, Observer { list ->
            categoryList.addAll(list.sysClassificationList)
        })
    }

    override fun initView() {
        // The result is not returned here; it reaches categoryList through the observer.
        mineAppointmentViewModel.getCategoryList()

        viewPager.adapter = FragmentPageAdapter(supportFragmentManager, arrayListOf<HqhhBaseFragment<*>>(
            MineAppointmentShopFragment(),
            MineAppointmentRingFragment()
        ))
        tabBox.setViewPager(viewPager, arrayOf("预约店铺", "预约对戒"))
        // Bold title for page 0 by default; changeIndex below corrects it when another page is
        // requested.
        tabBox.getTitleView(0).setTypeface(Typeface.DEFAULT_BOLD)
        // The "index" extra picks the starting page, 0 when absent. changeIndex is called directly
        // so the button and titles match that page without depending on a page-change callback.
        viewPager.currentItem = intent.getIntExtra("index",0)
        changeIndex(intent.getIntExtra("index",0))
    }

    override fun initEvent() {
        // Both views route to onClick, which dispatches on the view id.
        img_back.setOnClickListener(this)
        filterBt.setOnClickListener(this)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                changeIndex(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * Page 1 hides the filter button with INVISIBLE, which keeps its layout space; any other index
     * shows it. For example, index 1 makes filterBt invisible, title 1 bold and title 0 plain.
     */
    private fun changeIndex(index: Int) {
        filterBt.visibility = if (index == 1) {
            View.INVISIBLE
        } else {
            View.VISIBLE

        }
        // The range covers exactly the two tabs built in initView.
        for (i in 0..1) {
            tabBox.getTitleView(i).setTypeface(if (i == index) {
                Typeface.DEFAULT_BOLD
            } else {
                Typeface.DEFAULT
            })
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
            R.id.filterBt -> {
                // When no categories have arrived yet, an error tip is shown instead of the
                // picker.
                if (categoryList.isEmpty()) {
                    TipDialog.show("暂无分类" , WaitDialog.TYPE.ERROR)
                }else {
                    CustomDialog.build()
                        .setCustomView(object : OnBindView<CustomDialog>(R.layout.appointment_category_dialog) {
                            override fun onBind(dialog: CustomDialog, v: View) {
                                val rcview: RecyclerView = v.findViewById(R.id.rcview)
                                rcview.layoutManager =
                                    GridLayoutManager(this@MineNewAppointmentActivity, 2)
                                val adapter = AppointmentCategoryRcAdapter(categoryList)
                                adapter.selectedIndex = selectedIndex
                                adapter.setOnItemClickListener(object :
                                    AppointmentCategoryRcAdapter.OnItemClickListener {
                                    override fun onItemClick(classId: String, position: Int) {
                                        // Saved before posting so the next opening marks this
                                        // position as selected.
                                        selectedIndex = position
                                        // Posted as a plain String, so subscribers receive it by
                                        // the String event type.
                                        EventBus.getDefault().post(classId)
                                        dialog.dismiss()
                                    }

                                })
                                rcview.adapter = adapter
                            }
                        })
                        .setMaskColor(ContextCompat.getColor(App.instance(), R.color.custom_dialog_bg_color))
                        .setAlign(CustomDialog.ALIGN.RIGHT)
                        .show(this)
                }
            }
        }
    }
}
