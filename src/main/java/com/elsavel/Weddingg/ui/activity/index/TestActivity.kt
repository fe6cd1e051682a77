/*
 * Screen built on HqhhBaseActivity with a binding type; it supplies its layout through getLayoutId
 * and fills in the initData, initView and initEvent hooks. It shows a list and a city name label,
 * changes that label after a delay, and ends pull-to-refresh at once.
 */
package com.elsavel.Weddingg.ui.activity.index

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.activity.HqhhBaseActivity
import com.elsavel.Weddingg.ui.adapter.IndexItemAdapter
import com.elsavel.wedding.ActivityTestBinding
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TestActivity : HqhhBaseActivity<ActivityTestBinding>() {

    private var indexItemAdapter: IndexItemAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fullScreen(false)
            .statusBarDarkFont(true)
            .init()
    }

    override fun initData() {

    }

    override fun initView() {
        // Only the layout manager is set here; no adapter is attached in this code.
        findViewById<RecyclerView>(R.id.recyclerViewBox).layoutManager = LinearLayoutManager(this)
        // lifecycleScope cancels this coroutine if the activity is destroyed within the two
        // seconds, so the label is never set on a dead view.
        lifecycleScope.launch {
            delay(2000);
            findViewById<TextView>(R.id.cityNameText).text = "测试延时"
        }
    }

    override fun initEvent() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // Refresh is finished at once, so the spinner closes without any data being loaded.
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_test
    }
}
