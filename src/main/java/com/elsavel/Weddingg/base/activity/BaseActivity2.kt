package com.elsavel.Weddingg.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar

/**
 * A plain activity with a dark-font transparent status bar: it shows getLayoutId(), then runs
 * initView() and onClick() (where subclasses wire their listeners).
 */
abstract class BaseActivity2 : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar is set up before setContentView, so the layout is drawn under a
        // transparent bar with dark icons.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fullScreen(false)
            .statusBarDarkFont(true)
            .init()
        setContentView(getLayoutId())
        initView()
        // onClick runs after initView, so views bound there are ready to take listeners.
        onClick()
    }

    protected abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun onClick()
}
