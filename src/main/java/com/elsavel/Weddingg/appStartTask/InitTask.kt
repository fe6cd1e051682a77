package com.elsavel.Weddingg.appStartTask

import android.view.Gravity
import android.widget.TextView
import com.elsavel.Weddingg.App
import com.blankj.utilcode.util.Utils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper
import com.wxy.appstartfaster.task.AppStartTask

/**
 * 初始化工具类. Sets up the utilcode Utils (activity stack, app status listeners, ToastUtils), and
 * the refresh header and footer of every SmartRefreshLayout (the layouts name none, and without
 * them pull-to-refresh, autoRefresh and load-more never start): plain text rows.
 */
class InitTask : AppStartTask() {

    override fun run() {
        // Utils.init must come before any utilcode call. InitUpdate depends on this task for that
        // reason.
        Utils.init(App.instance())
        // The creators are global and are read as each SmartRefreshLayout is built, so they must
        // be set before the first one inflates.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> RefreshHeaderWrapper(textRow(context, "正在刷新")) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> RefreshFooterWrapper(textRow(context, "正在加载")) }
    }

    /**
     * Builds a centred TextView with the layout's own context, one for each header or footer.
     */
    private fun textRow(context: android.content.Context, text: String) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
    }

    override fun isRunOnMainThread(): Boolean {
        return true
    }

    override fun getDependsTaskList(): MutableList<Class<out AppStartTask>> {
        return ArrayList()
    }
}
