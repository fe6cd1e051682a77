/*
 * Screen for the user's own bid list, backed by MineBidListViewModel and shown through
 * BidMineRcAdapter. onCreate sets the layout and a transparent status bar with dark icons.
 * observeLiveData links the view model's LiveData to the adapter, and it needs setContentView to
 * have run so its findViewById lookup finds the blank view.
 */
package com.elsavel.Weddingg.ui.activity.bid

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.adapter.bid.BidMineRcAdapter
import com.elsavel.Weddingg.ui.viewModel.MineBidListViewModel
import com.gyf.immersionbar.ImmersionBar

class BidNewMineActivity : AppCompatActivity() {

    private val mAdapter = BidMineRcAdapter(R.layout.bid_mine_rc_item, arrayListOf())

    private val mMineBidListViewModel = MineBidListViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bid_new_mine)

        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .fullScreen(false)
                .statusBarDarkFont(true) //设置状态栏图标和状态栏文字颜色是否为暗色
                .init()
    }

    private fun observeLiveData() {
        // Observation follows this activity's lifecycle. A non-null list is appended to the
        // adapter's current items, not swapped in, and a null value reveals the blank placeholder
        // instead.
        mMineBidListViewModel.mineBidListLiveData.observe(this, Observer { listLiveData ->
            if (listLiveData != null) {
                mAdapter.addData(listLiveData)
            }else{
                val blankView = findViewById<View>(R.id.blank)
                blankView.visibility = View.VISIBLE
            }
        })
    }
}
