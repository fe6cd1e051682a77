/*
 * Builds a profile landing screen that draws under a transparent status bar and fills its header
 * icons and two remote images. A button toggles a second row of entries, and expandStatus records
 * whether that row is open. initData is called before initView.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.elsavel.Weddingg.R
import kotlinx.android.synthetic.main.activity_mine_index.*

class MineIndexActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_index)
        val supportActionBar = supportActionBar
        supportActionBar?.hide()
        // The transparent status-bar colour and the draw-under-bar flags apply only from Lollipop
        // on; older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
        initData()
        initView()
    }

    fun initView() {
        img_back.visibility = View.GONE
        firstIcon.setImageResource(R.mipmap.erweima)
        secondIcon.setImageResource(R.mipmap.shezhi)
        thirdIcon.setImageResource(R.mipmap.tixing_white)
        userHeadImage.setImageURI("https://cdn.example/001fb56e697a4144aa2e649d6e2a62f7.jpg")
        banner.setImageURI("https://cdn.example/00062c3067f144e9aa8f507e1f004a2c.jpg")
        checkMore.setOnClickListener {
            // Each tap flips the state. When closed, it shows the row and switches the label to
            // the collapse text; when open, it hides the row and restores the original label.
            if (!expandStatus) {
                secondRow.visibility = View.VISIBLE
                checkMore.text = "收起"
                expandStatus = true
            } else {
                secondRow.visibility = View.GONE
                checkMore.text = "点击查看更多"
                expandStatus = false
            }
        }
    }

    // False means the second row is collapsed; only the checkMore listener changes it.
    private var expandStatus = false

    fun initData() {

    }

}
