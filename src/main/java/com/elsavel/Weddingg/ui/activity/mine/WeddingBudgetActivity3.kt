/*
 * Shows eleven toggle buttons whose on/off state is read from and written back to flags in
 * XuanZhongUtil, and returns a result to the caller when the confirm view is tapped. onCreate sets
 * the layout and status bar, then initView gives each button a selected state that is the inverse
 * of its flag, colours it with text_color and attaches one click listener per button. Each
 * listener refuses a change when the other ten buttons are already selected. Otherwise it stores
 * the button's state before the toggle in the flag, then flips the button. The listeners keep the
 * buttons' isSelected values and the XuanZhongUtil flags in step.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.utils.XuanZhongUtil
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_wedding_budget3.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity
import org.jetbrains.anko.find

/**
 * Inherits swipe-to-close behaviour from SwipeBackActivity. The back image and the confirm view
 * are the other two ways out of the screen.
 */
class WeddingBudgetActivity3 : SwipeBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView runs, because the synthetic btn_te and determine
        // references and the find calls look up views in this content view.
        setContentView(R.layout.activity_wedding_budget3)
        // Makes the status bar transparent without going full screen and switches its icons to a
        // dark colour. init applies these settings.
        ImmersionBar.with(this).run {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }
        initView()
        initData()
    }

    private fun initView() {
        // A selected button is shown as switched off; the stored flag keeps the inverse
        btn_te1.isSelected = !XuanZhongUtil.isBtn_te1()
        // For example, a stored flag of true gives isSelected false, which text_color paints
        // white. A flag of false gives a selected button painted #666666 grey.
        text_color(btn_te1.isSelected, btn_te1)

        btn_te2.isSelected = !XuanZhongUtil.isBtn_te2()
        text_color(btn_te2.isSelected, btn_te2)

        btn_te3.isSelected = !XuanZhongUtil.isBtn_te3()
        text_color(btn_te3.isSelected, btn_te3)

        btn_te4.isSelected = !XuanZhongUtil.isBtn_te4()
        text_color(btn_te4.isSelected, btn_te4)

        btn_te5.isSelected = !XuanZhongUtil.isBtn_te5()
        text_color(btn_te5.isSelected, btn_te5)

        btn_te6.isSelected = !XuanZhongUtil.isBtn_te6()
        text_color(btn_te6.isSelected, btn_te6)

        btn_te7.isSelected = !XuanZhongUtil.isBtn_te7()
        text_color(btn_te7.isSelected, btn_te7)

        btn_te8.isSelected = !XuanZhongUtil.isBtn_te8()
        text_color(btn_te8.isSelected, btn_te8)

        btn_te9.isSelected = !XuanZhongUtil.isBtn_te9()
        text_color(btn_te9.isSelected, btn_te9)

        btn_te10.isSelected = !XuanZhongUtil.isBtn_te10()
        text_color(btn_te10.isSelected, btn_te10)

        btn_te11.isSelected = !XuanZhongUtil.isBtn_te11()
        text_color(btn_te11.isSelected, btn_te11)

        find<TextView>(R.id.title_content).text = "婚礼预算表"

        // Finishing here does not call setResult, so the caller gets the cancelled result with no
        // data, unlike the confirm view.
        find<ImageView>(R.id.img_back).setOnClickListener {
            this@WeddingBudgetActivity3.finish()
        }
        // Guard: when the other ten buttons are all selected, the click only shows a toast and
        // nothing changes, so a click never leaves all eleven selected. The ten listeners below
        // repeat this logic, each leaving its own button out of the check.
        btn_te1.setOnClickListener {
            if (btn_te2.isSelected && btn_te3.isSelected && btn_te4.isSelected && btn_te5.isSelected
                && btn_te6.isSelected && btn_te7.isSelected && btn_te8.isSelected && btn_te9.isSelected
                && btn_te10.isSelected && btn_te11.isSelected
            ) {
                ToastUtil.newToast(this@WeddingBudgetActivity3, "必须保留一个")
            } else {
                // The flag is written with the state before the toggle, which keeps it equal to
                // the inverse of isSelected afterwards. Swapping this line with the next would
                // store the new state and break the inverse that initView reads. Example: clicking
                // an unselected button whose flag is true sets the flag to false, makes the button
                // selected and turns it grey.
                XuanZhongUtil.btn_te1 = btn_te1.isSelected
                btn_te1.isSelected = !btn_te1.isSelected
                // The colour has to be refreshed after every change of isSelected, because
                // text_color is the only place the text colour is set.
                text_color(btn_te1.isSelected, btn_te1)
            }
        }
        btn_te2.setOnClickListener {
            if (btn_te1.isSelected && btn_te3.isSelected && btn_te4.isSelected && btn_te5.isSelected
                && btn_te6.isSelected && btn_te7.isSelected && btn_te8.isSelected && btn_te9.isSelected
                && btn_te10.isSelected && btn_te11.isSelected
            ) {
                ToastUtil.newToast(this@WeddingBudgetActivity3, "必须保留一个")
            } else {
                XuanZhongUtil.btn_te2 = btn_te2.isSelected
                btn_te2.isSelected = !btn_te2.isSelected
                text_color(btn_te2.isSelected, btn_te2)
            }
        }
        btn_te3.setOnClickListener {
            if (btn_te2.isSelected && btn_te1.isSelected && btn_te4.isSelected && btn_te5.isSelected
                && btn_te6.isSelected && btn_te7.isSelected && btn_te8.isSelected && btn_te9.isSelected
                && btn_te10.isSelected && btn_te11.isSelected
            ) {
                ToastUtil.newToast(this@WeddingBudgetActivity3, "必须保留一个")
            } else {
                XuanZhongUtil.btn_te3 = btn_te3.isSelected
                btn_te3.isSelected = !btn_te3.isSelected
                text_color(btn_te3.isSelected, btn_te3)
            }
        }
        btn_te4.setOnClickListener {
            if (btn_te2.isSelected && btn_te3.isSelected && btn_te1.isSelected && btn_te5.isSelected
                && btn_te6.isSelected && btn_te7.isSelected && btn_te8.isSelected && btn_te9.isSelected
                && btn_te10.isSelected && btn_te11.isSelected
            ) {
                ToastUtil.newToast(this@WeddingBudgetActivity3, "必须保留一个")
            } else {
                XuanZhongUtil.btn_te4 = btn_te4.isSelected
                btn_te4.isSelected = !btn_te4.isSelected
                text_color(btn_te4.isSelected, btn_te4)
            }
        }
        btn_te5.setOnClickListener {
            if (btn_te2.isSelected && btn_te3.isSelected && btn_te4.isSelected && btn_te1.isSelected
                && btn_te6.isSelected && btn_te7.isSelected && btn_te8.isSelected && btn_te9.isSelected
                && btn_te10.isSelected && btn_te11.isSelected
            ) {
                ToastUtil.newToast(this@WeddingBudgetActivity3, "必须保留一个")
            } else {
                XuanZhongUtil.btn_te5 = btn_te5.isSelected
                btn_te5.isSelected = !btn_te5.isSelected
                text_color(btn_te5.isSelected, btn_te5)
            }
        }
        btn_te6.setOnClickListener {
            if (btn_te2.isSelected && btn_te3.isSelected && btn_te4.isSelected && btn_te5.isSelected
                && btn_te1.isSelected && btn_te7.isSelected && btn_te8.isSelected && btn_te9.isSelected
                && btn_te10.isSelected && btn_te11.isSelected
            ) {
                ToastUtil.newToast(this@WeddingBudgetActivity3, "必须保留一个")
            } else {
                XuanZhongUtil.btn_te6 = btn_te6.isSelected
                btn_te6.isSelected = !btn_te6.isSelected
                text_color(btn_te6.isSelected, btn_te6)
            }
        }
        btn_te7.setOnClickListener {
            if (btn_te2.isSelected && btn_te3.isSelected && btn_te4.isSelected && btn_te5.isSelected
                && btn_te6.isSelected && btn_te1.isSelected && btn_te8.isSelected && btn_te9.isSelected
                && btn_te10.isSelected && btn_te11.isSelected
            ) {
                ToastUtil.newToast(this@WeddingBudgetActivity3, "必须保留一个")
            } else {
                XuanZhongUtil.btn_te7 = btn_te7.isSelected
                btn_te7.isSelected = !btn_te7.isSelected
                text_color(btn_te7.isSelected, btn_te7)
            }
        }
        btn_te8.setOnClickListener {
            if (btn_te2.isSelected && btn_te3.isSelected && btn_te4.isSelected && btn_te5.isSelected
                && btn_te6.isSelected && btn_te7.isSelected && btn_te1.isSelected && btn_te9.isSelected
                && btn_te10.isSelected && btn_te11.isSelected
            ) {
                ToastUtil.newToast(this@WeddingBudgetActivity3, "必须保留一个")
            } else {
                XuanZhongUtil.btn_te8 = btn_te8.isSelected
                btn_te8.isSelected = !btn_te8.isSelected
                text_color(btn_te8.isSelected, btn_te8)
            }
        }
        btn_te9.setOnClickListener {
            if (btn_te2.isSelected && btn_te3.isSelected && btn_te4.isSelected && btn_te5.isSelected
                && btn_te6.isSelected && btn_te7.isSelected && btn_te8.isSelected && btn_te1.isSelected
                && btn_te10.isSelected && btn_te11.isSelected
            ) {
                ToastUtil.newToast(this@WeddingBudgetActivity3, "必须保留一个")
            } else {
                XuanZhongUtil.btn_te9 = btn_te9.isSelected
                btn_te9.isSelected = !btn_te9.isSelected
                text_color(btn_te9.isSelected, btn_te9)
            }
        }
        btn_te10.setOnClickListener {
            if (btn_te2.isSelected && btn_te3.isSelected && btn_te4.isSelected && btn_te5.isSelected
                && btn_te6.isSelected && btn_te7.isSelected && btn_te8.isSelected && btn_te9.isSelected
                && btn_te1.isSelected && btn_te11.isSelected
            ) {
                ToastUtil.newToast(this@WeddingBudgetActivity3, "必须保留一个")
            } else {
                XuanZhongUtil.btn_te10 = btn_te10.isSelected
                btn_te10.isSelected = !btn_te10.isSelected
                text_color(btn_te10.isSelected, btn_te10)
            }
        }
        // The same rule applies to the last button. Its check lists btn_te1 in the position the
        // other listeners give to the clicked button, so every button except btn_te11 is tested.
        btn_te11.setOnClickListener {
            if (btn_te2.isSelected && btn_te3.isSelected && btn_te4.isSelected && btn_te5.isSelected
                && btn_te6.isSelected && btn_te7.isSelected && btn_te8.isSelected && btn_te9.isSelected
                && btn_te10.isSelected && btn_te1.isSelected
            ) {
                ToastUtil.newToast(this@WeddingBudgetActivity3, "必须保留一个")
            } else {
                XuanZhongUtil.btn_te11 = btn_te11.isSelected
                btn_te11.isSelected = !btn_te11.isSelected
                text_color(btn_te11.isSelected, btn_te11)
            }
        }

        // Confirm returns result code 1, the value of Activity.RESULT_FIRST_USER. It also adds an
        // extra named "boolean" that holds the String "1" rather than a Boolean, so the caller has
        // to read it with getStringExtra. Nothing is saved here, because each click has already
        // written its flag.
        determine.setOnClickListener {
            val intent = Intent()
            intent.putExtra("boolean", "1")
            setResult(1, intent)
            finish()
        }
    }


    /**
     * Maps the selected state to a text colour: selected gives #666666 grey and unselected gives
     * #ffffff white. initView and every click listener pass the button's current isSelected value,
     * so the colour always reflects the state the button was just given.
     */
    private fun text_color(isSelected: Boolean, textView: TextView) {
        if (isSelected) {
            textView.setTextColor(Color.parseColor("#666666"))
        } else {
            textView.setTextColor(Color.parseColor("#ffffff"))
        }
    }


    private fun initData() {

    }
}
