/*
 * A base activity that binds a layout through data binding and runs subclass setup in a fixed
 * order. onCreate first makes the status bar transparent with dark font. It then inflates
 * getLayoutId() into viewDataBinding, runs ARouter injection, and finally calls initView, initData
 * and initEvent.
 */
package com.elsavel.Weddingg.base.activity

import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar

import github.leavesc.reactivehttp.base.BaseReactiveActivity

abstract class HqhhBaseActivity<V: ViewDataBinding> : BaseReactiveActivity(), View.OnClickListener {
    protected lateinit var viewDataBinding: V
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fullScreen(false)
            .statusBarDarkFont(true)
            .init()
        // viewDataBinding is first assigned here, so subclasses may only touch it from initView
        // onward.
        viewDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        viewDataBinding.executePendingBindings()
        try {
            ARouter.getInstance().inject(this)
        } catch (e: Exception) {
        }
        initView()
        initData()
        initEvent()
    }
    override fun onClick(v: View?) {

    }
    protected abstract fun getLayoutId(): Int
    abstract fun initView()
    abstract fun initData()
    abstract fun initEvent()
}
