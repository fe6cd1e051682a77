/*
 * Lets the user edit their personal signature. The field is prefilled from the locally cached user
 * info, and a counter shows the current length out of 50. The save action hands non-blank text to
 * MineEditSignerViewModel. The activity itself is registered as the click listener for the back
 * and save views, so both are handled in onClick.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.activity.HqhhBaseActivity
import com.elsavel.Weddingg.core.viewmodel.mine.MineEditSignerViewModel
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.wedding.ActivityMineEditSignerBinding
import com.gyf.immersionbar.ImmersionBar

class MineEditSignerActivity : HqhhBaseActivity<ActivityMineEditSignerBinding>() {
    private val mineEditSignerViewModel by getViewModel(MineEditSignerViewModel::class.java)
    override fun getLayoutId(): Int {
        return R.layout.activity_mine_edit_signer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }
    }

    override fun initView() {
        findViewById<TextView>(R.id.title_content).text = "个性签名"
        findViewById<TextView>(R.id.right_title).text = "保存"
        // When no user info is cached, autograph is null, the field is left empty and the counter
        // starts at 0/50.
        val userInfo = MmkvHelper.getUserInfo()
        val autograph = userInfo?.autograph
        findViewById<EditText>(R.id.signerInput).setText(autograph)
        findViewById<TextView>(R.id.wordNumber).text = "${autograph?.length ?: 0}/50"
    }

    override fun initEvent() {
        findViewById<EditText>(R.id.signerInput).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Recomputes the counter from the full text after every edit, so typing "hello"
                // shows 5/50.
                findViewById<TextView>(R.id.wordNumber).text = "${p0.toString().length}/50"
            }

        })
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<TextView>(R.id.right_title).setOnClickListener(this)
        findViewById<TextView>(R.id.right_title).setTextColor(resources.getColor(R.color.font_color_red))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.right_title -> {
                val signer = findViewById<EditText>(R.id.signerInput).text.toString()
                // isBlank rejects empty and whitespace-only input, such as three spaces, with a
                // toast instead of a request. Non-blank text is sent untrimmed.
                if (signer.isBlank()) {
                    ToastUtil.blackToast("请编辑个性签名")
                } else {
                    // Passes this activity along with the text; what follows the update is left to
                    // the view model.
                    mineEditSignerViewModel.updatePersonalInfo(this, signer)
                }
            }
            R.id.img_back -> {
                finish()
            }
        }
    }

    override fun initData() {

    }
}
